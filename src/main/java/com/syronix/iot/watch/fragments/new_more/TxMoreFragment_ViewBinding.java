/*
 * Binds the fragment's RecyclerView field to the rv_setting view inside the given root and clears
 * it again on unbind. The fragment reference is held only until then.
 */
package com.syronix.iot.watch.fragments.new_more;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syronix.iot.watch.R;

public class TxMoreFragment_ViewBinding implements Unbinder {
    private TxMoreFragment target;

    @UiThread
    public TxMoreFragment_ViewBinding(TxMoreFragment target, View source) {
        this.target = target;

        // Throws if rv_setting is missing or is not a RecyclerView.
        target.rvMoreFunction = Utils.findRequiredViewAsType(source, R.id.rv_setting, "field 'rvMoreFunction'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TxMoreFragment target = this.target;
        // A second unbind is rejected, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMoreFunction = null;
    }
}
