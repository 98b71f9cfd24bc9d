/*
 * Binds StepActivity's view fields by resource id and routes clicks on the switch image to
 * setSwitch. unbind undoes both. The constructor looks up each required view under the given root,
 * which defaults to the window's decor view. unbind nulls the fields, removes the listener and
 * refuses a second call.
 */
package com.midezo.deviceinfo.activity.step;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.customview.StepChart;

public class StepActivity_ViewBinding implements Unbinder {
  private StepActivity target;

  private View ivStepOptionView;

  @UiThread
  public StepActivity_ViewBinding(StepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepActivity_ViewBinding(final StepActivity target, View source) {
    this.target = target;

    View view;
    target.tvMicCurrentCount = Utils.findRequiredViewAsType(source, R.id.tv_today_value, "field 'tvMicCurrentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_step_option, "field 'ivStepOption' and method 'setSwitch'");
    target.ivStepOption = Utils.castView(view, R.id.iv_step_option, "field 'ivStepOption'", ImageView.class);
    ivStepOptionView = view;
    // The debouncing listener drops rapid repeat clicks before calling setSwitch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setSwitch(clicked);
      }
    });
    target.stepChart = Utils.findRequiredViewAsType(source, R.id.cv_step, "field 'stepChart'", StepChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMicCurrentCount = null;
    target.ivStepOption = null;
    target.stepChart = null;

    // The click listener is kept in ivStepOptionView so it can be removed after the field itself
    // is cleared.
    ivStepOptionView.setOnClickListener(null);
    ivStepOptionView = null;
  }
}
