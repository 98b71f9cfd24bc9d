/*
 * Binds the button of GPSSwitchActivity: the constructor looks up the view, stores it in the
 * activity's field and attaches a click listener that calls setGpsSwitch; unbind reverses both.
 */
package com.midezo.deviceinfo.activity.gps_switch;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

public class GPSSwitchActivity_ViewBinding implements Unbinder {
    private GPSSwitchActivity target;

    private View view2131428527;

    @UiThread
    public GPSSwitchActivity_ViewBinding(GPSSwitchActivity target) {
        // Searches the whole activity window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GPSSwitchActivity_ViewBinding(final GPSSwitchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the view tree lacks this id, so the
        // layout must already be set when binding runs.
        view = Utils.findRequiredView(source, R.id.tv_set_gps_switch, "field 'tvSetGpsSwitch' and method 'setGpsSwitch'");
        target.tvSetGpsSwitch = Utils.castView(view, R.id.tv_set_gps_switch, "field 'tvSetGpsSwitch'", TextView.class);
        view2131428527 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not send two
        // updates.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setGpsSwitch(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GPSSwitchActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSetGpsSwitch = null;

        view2131428527.setOnClickListener(null);
        view2131428527 = null;
    }
}
