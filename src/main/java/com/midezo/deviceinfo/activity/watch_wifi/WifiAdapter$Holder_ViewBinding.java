/*
 * Looks up the Wi-Fi name TextView inside a row view and stores it on the holder, and clears that
 * reference again on unbind.
 */
package com.midezo.deviceinfo.activity.watch_wifi;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

/**
 * Binds the network name of a Wi-Fi row to the holder.
 */
public class WifiAdapter$Holder_ViewBinding implements Unbinder {

    private WifiAdapter.Holder target;

    @UiThread
    public WifiAdapter$Holder_ViewBinding(WifiAdapter.Holder target, View source) {
        this.target = target;
        // Throws if the row layout has no tv_wifi view; the quoted field name goes into that error
        // message.
        target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WifiAdapter.Holder target = this.target;
        if (target == null) {
            // A second unbind fails here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvWifi = null;
    }
}
