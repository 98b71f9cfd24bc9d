/*
 * Resolves three views of a do-not-disturb row once, when the holder is created, and releases them
 * on unbind.
 */
package com.midezo.deviceinfo.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

/**
 * Binds the time, week and switch views of a do-not-disturb row to the holder.
 */
public class NoDisturbAdapter$NoDisturbHolder_ViewBinding implements Unbinder {

    private NoDisturbAdapter.NoDisturbHolder target;

    @UiThread
    public NoDisturbAdapter$NoDisturbHolder_ViewBinding(NoDisturbAdapter.NoDisturbHolder target, View source) {
        this.target = target;
        // A missing id or a wrong view type stops binding with an exception naming the field.
        target.mTvNoDisturbTime = Utils.findRequiredViewAsType(source, R.id.tv_no_disturb_time, "field 'mTvNoDisturbTime'", TextView.class);
        target.mTvNoDisturbWeek = Utils.findRequiredViewAsType(source, R.id.tv_no_disturb_week, "field 'mTvNoDisturbWeek'", TextView.class);
        // The switchCompat id is cast to ImageView, so the view under that id must be an ImageView
        // or a subclass, or binding throws.
        target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'mSwitchCompat'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoDisturbAdapter.NoDisturbHolder target = this.target;
        // Unbind works only once; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvNoDisturbTime = null;
        target.mTvNoDisturbWeek = null;
        target.mSwitchCompat = null;
    }
}
