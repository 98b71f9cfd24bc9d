/*
 * Binds BloodOxygenActivity's views: the constructor looks up each required view under the source
 * root, stores it in the activity's fields and routes clicks on the last-day and next-day rows to
 * setSwitch; unbind later nulls those fields and removes the two listeners.
 */
package com.midezo.deviceinfo.activity.blood_oxygen;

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
 * ButterKnife binding of BloodOxygenActivity (written by hand in the pattern of the committed ones): assigns
 * the bound views and sends clicks on the day buttons to setSwitch.
 */
public class BloodOxygenActivity_ViewBinding implements Unbinder {
  private BloodOxygenActivity target;

  /**
   * The two clickable rows are kept here only so unbind can detach their listeners.
   */
  private View viewLlLastday;

  private View viewLlNextday;

  @UiThread
  public BloodOxygenActivity_ViewBinding(BloodOxygenActivity target) {
    // The window's decor view serves as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodOxygenActivity_ViewBinding(final BloodOxygenActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, naming the field in the message, so a layout lacking the view
    // fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.ll_lastday, "field 'llLastDay' and method 'setSwitch'");
    target.llLastDay = Utils.castView(view, R.id.ll_lastday, "field 'llLastDay'", LinearLayout.class);
    viewLlLastday = view;
    // Debouncing drops repeat clicks that land in quick succession, and both rows pass the clicked
    // view so setSwitch can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSwitch(p0);
      }
    });
    target.tvLastDay = Utils.findRequiredViewAsType(source, R.id.tv_lastday, "field 'tvLastDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nextday, "field 'llNextDay' and method 'setSwitch'");
    target.llNextDay = Utils.castView(view, R.id.ll_nextday, "field 'llNextDay'", LinearLayout.class);
    viewLlNextday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSwitch(p0);
      }
    });
    target.tvNextDay = Utils.findRequiredViewAsType(source, R.id.tv_nextday, "field 'tvNextDay'", TextView.class);
    target.tvLastOxygen = Utils.findRequiredViewAsType(source, R.id.tv_lastOxygen, "field 'tvLastOxygen'", TextView.class);
    target.tvLastUpTime = Utils.findRequiredViewAsType(source, R.id.tv_lastUpTime, "field 'tvLastUpTime'", TextView.class);
    target.oxygenChart = Utils.findRequiredViewAsType(source, R.id.chart_oxygen, "field 'oxygenChart'", LineChart.class);
    target.tvToady = Utils.findRequiredViewAsType(source, R.id.tv_toady, "field 'tvToady'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodOxygenActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLastDay = null;
    target.tvLastDay = null;
    target.llNextDay = null;
    target.tvNextDay = null;
    target.tvLastOxygen = null;
    target.tvLastUpTime = null;
    target.oxygenChart = null;
    target.tvToady = null;

    // The listeners go last; the stored rows are non-null here because the constructor always sets
    // both.
    viewLlLastday.setOnClickListener(null);
    viewLlLastday = null;
    viewLlNextday.setOnClickListener(null);
    viewLlNextday = null;
  }
}
