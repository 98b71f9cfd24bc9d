/*
 * Binds AddControlTimeActivity's seven day TextViews and two time buttons from a root view, and
 * sends clicks on both buttons to onBtnClick through debouncing listeners. Built with only the
 * activity, it uses the window's decor view as the root. unbind clears every bound field and both
 * listeners, and calling it a second time throws IllegalStateException.
 */
package com.midezo.deviceinfo.activity.app_control;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

public class AddControlTimeActivity_ViewBinding implements Unbinder {
  private AddControlTimeActivity target;

  /**
   * Start-time button, kept so unbind can detach its click listener.
   */
  private View view7f0b00c4;

  /**
   * End-time button, kept so unbind can detach its click listener.
   */
  private View view7f0b00b4;

  @UiThread
  public AddControlTimeActivity_ViewBinding(AddControlTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddControlTimeActivity_ViewBinding(final AddControlTimeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, with the quoted field name in the message.
    target.day1 = Utils.findRequiredViewAsType(source, R.id.tv_day_1, "field 'day1'", TextView.class);
    target.day2 = Utils.findRequiredViewAsType(source, R.id.tv_day_2, "field 'day2'", TextView.class);
    target.day3 = Utils.findRequiredViewAsType(source, R.id.tv_day_3, "field 'day3'", TextView.class);
    target.day4 = Utils.findRequiredViewAsType(source, R.id.tv_day_4, "field 'day4'", TextView.class);
    target.day5 = Utils.findRequiredViewAsType(source, R.id.tv_day_5, "field 'day5'", TextView.class);
    target.day6 = Utils.findRequiredViewAsType(source, R.id.tv_day_6, "field 'day6'", TextView.class);
    target.day7 = Utils.findRequiredViewAsType(source, R.id.tv_day_7, "field 'day7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_time, "field 'btnStart' and method 'onBtnClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start_time, "field 'btnStart'", TextView.class);
    view7f0b00c4 = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // does not open two time dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_time, "field 'btnEnd' and method 'onBtnClick'");
    target.btnEnd = Utils.castView(view, R.id.btn_end_time, "field 'btnEnd'", TextView.class);
    view7f0b00b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddControlTimeActivity target = this.target;
    // target is cleared next, which is what makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.day1 = null;
    target.day2 = null;
    target.day3 = null;
    target.day4 = null;
    target.day5 = null;
    target.day6 = null;
    target.day7 = null;
    target.btnStart = null;
    target.btnEnd = null;

    view7f0b00c4.setOnClickListener(null);
    view7f0b00c4 = null;
    view7f0b00b4.setOnClickListener(null);
    view7f0b00b4 = null;
  }
}
