/*
 * Connects EditNoDisturbActivity's annotated fields to views in its layout and routes clicks on
 * both time buttons to onBtnClick. The one-argument constructor searches the window's decor view;
 * unbind undoes every assignment and listener and may run only once, since a second call throws
 * IllegalStateException.
 */
package com.midezo.deviceinfo.activity.edit_no_disturb;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

public class EditNoDisturbActivity_ViewBinding implements Unbinder {
  private EditNoDisturbActivity target;

  /**
   * Kept only so unbind can detach the listeners set on the two time buttons.
   */
  private View startTimeView;
  private View endTimeView;

  @UiThread
  public EditNoDisturbActivity_ViewBinding(EditNoDisturbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNoDisturbActivity_ViewBinding(final EditNoDisturbActivity target,
                                           View source) {
    this.target = target;

    // Each lookup is required: a view missing from the layout or of the wrong type makes
    // ButterKnife throw, with the quoted field name in the message.
    target.mRvAddNoDisturb = Utils.findRequiredViewAsType(source, R.id.add_no_disturb_rv_list, "field 'mRvAddNoDisturb'", RecyclerView.class);
    target.day1 = Utils.findRequiredViewAsType(source, R.id.tv_day_1, "field 'day1'", TextView.class);
    target.day2 = Utils.findRequiredViewAsType(source, R.id.tv_day_2, "field 'day2'", TextView.class);
    target.day3 = Utils.findRequiredViewAsType(source, R.id.tv_day_3, "field 'day3'", TextView.class);
    target.day4 = Utils.findRequiredViewAsType(source, R.id.tv_day_4, "field 'day4'", TextView.class);
    target.day5 = Utils.findRequiredViewAsType(source, R.id.tv_day_5, "field 'day5'", TextView.class);
    target.day6 = Utils.findRequiredViewAsType(source, R.id.tv_day_6, "field 'day6'", TextView.class);
    target.day7 = Utils.findRequiredViewAsType(source, R.id.tv_day_7, "field 'day7'", TextView.class);
    View view;
    // One lookup serves both the btnStart field and the click listener, which is why the
    // description names the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_start_time, "field 'btnStart' and method 'onBtnClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start_time, "field 'btnStart'", TextView.class);
    startTimeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onBtnClick, so a
    // double tap does not open two picker dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_time, "field 'btnEnd' and method 'onBtnClick'");
    target.btnEnd = Utils.castView(view, R.id.btn_end_time, "field 'btnEnd'", TextView.class);
    endTimeView = view;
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
    EditNoDisturbActivity target = this.target;
    // target doubles as the bound flag: it is cleared at once so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAddNoDisturb = null;
    target.day1 = null;
    target.day2 = null;
    target.day3 = null;
    target.day4 = null;
    target.day5 = null;
    target.day6 = null;
    target.day7 = null;
    target.btnStart = null;
    target.btnEnd = null;

    // Listeners are removed through the stored views because the activity's own button fields were
    // already nulled above.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
