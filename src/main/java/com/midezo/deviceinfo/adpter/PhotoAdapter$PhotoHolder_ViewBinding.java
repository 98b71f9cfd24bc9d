/*
 * Assigns the holder's two view fields from the row at construction and clears them on unbind, so
 * the holder keeps no views afterwards.
 */
package com.midezo.deviceinfo.adpter;

import android.view.View;
import android.widget.TextView;
import com.midezo.deviceinfo.customview.PhotoGridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

/**
 * Binds the date title and the photo grid of one day to the holder.
 */
public class PhotoAdapter$PhotoHolder_ViewBinding implements Unbinder {

    private PhotoAdapter.PhotoHolder target;

    @UiThread
    public PhotoAdapter$PhotoHolder_ViewBinding(PhotoAdapter.PhotoHolder target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Cast to PhotoGridView; a view of another type under this id makes the lookup throw.
        target.gbGridView = Utils.findRequiredViewAsType(source, R.id.gb_gridView, "field 'gbGridView'", PhotoGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoAdapter.PhotoHolder target = this.target;
        if (target == null) {
            // Throws on a second unbind, after target was cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.gbGridView = null;
    }
}
