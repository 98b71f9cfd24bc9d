/*
 * Binds BloodPressureActivity's views: the constructor looks up the chart, the two day rows and
 * the text views under the source root, stores them in the activity's fields and routes clicks on
 * both rows to setSwitch; unbind nulls the fields and detaches the listeners.
 */
package com.midezo.deviceinfo.activity.blood_pressure;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.github.mikephil.charting.charts.LineChart;
import com.midezo.deviceinfo.R;

/**
 * ButterKnife binding of BloodPressureActivity (written by hand in the pattern of the committed ones): assigns
 * the bound views and sends clicks on the day buttons to setSwitch.
 */
public class BloodPressureActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which is how a repeat call is detected.
   */
  private BloodPressureActivity target;

  /**
   * Held only so unbind can remove the click listeners from these two rows.
   */
  private View viewLlLastday;

  private View viewLlNextday;

  @UiThread
  public BloodPressureActivity_ViewBinding(BloodPressureActivity target) {
    // Uses the window's decor view, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodPressureActivity_ViewBinding(final BloodPressureActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws at bind time, with the field name in the
    // message.
    target.pressureChart = Utils.findRequiredViewAsType(source, R.id.pressure_chart, "field 'pressureChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.ll_lastday, "field 'llLastDay' and method 'setSwitch'");
    target.llLastDay = Utils.castView(view, R.id.ll_lastday, "field 'llLastDay'", LinearLayout.class);
    viewLlLastday = view;
    // Debouncing drops repeat clicks in quick succession; both rows pass the clicked view so
    // setSwitch can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSwitch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nextday, "field 'llNextDay' and method 'setSwitch'");
    target.llNextDay = Utils.castView(view, R.id.ll_nextday, "field 'llNextDay'", LinearLayout.class);
    viewLlNextday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSwitch(p0);
      }
    });
    target.tvLastDay = Utils.findRequiredViewAsType(source, R.id.tv_lastday, "field 'tvLastDay'", TextView.class);
    target.tvNextDay = Utils.findRequiredViewAsType(source, R.id.tv_nextday, "field 'tvNextDay'", TextView.class);
    target.tvToady = Utils.findRequiredViewAsType(source, R.id.tv_toady, "field 'tvToady'", TextView.class);
    target.tvLastPressure = Utils.findRequiredViewAsType(source, R.id.tv_last_pressure, "field 'tvLastPressure'", TextView.class);
    target.tvLastUpTime = Utils.findRequiredViewAsType(source, R.id.tv_last_up_time, "field 'tvLastUpTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodPressureActivity target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pressureChart = null;
    target.llLastDay = null;
    target.llNextDay = null;
    target.tvLastDay = null;
    target.tvNextDay = null;
    target.tvToady = null;
    target.tvLastPressure = null;
    target.tvLastUpTime = null;

    // Both stored rows are set by the constructor, so they are non-null here on the first unbind.
    viewLlLastday.setOnClickListener(null);
    viewLlLastday = null;
    viewLlNextday.setOnClickListener(null);
    viewLlNextday = null;
  }
}
