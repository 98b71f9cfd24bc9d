/*
 * Generated ButterKnife binding that fills the eight view fields of a
 * DeviceListViewAdapter2.DeviceViewHolder from its item view and can later clear them.
 * ButterKnife.bind in the holder's constructor creates it; the constructor does all lookups once,
 * and unbind sets the fields and the stored target back to null.
 */
package com.syronix.iot.watch.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syronix.iot.watch.R;

public class DeviceListViewAdapter2$DeviceViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder; null marks the binding as already cleared.
   */
  private DeviceListViewAdapter2.DeviceViewHolder target;

  @UiThread
  public DeviceListViewAdapter2$DeviceViewHolder_ViewBinding(
      DeviceListViewAdapter2.DeviceViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // type; the quoted field name is used in that error message.
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.iv_child_header, "field 'headerIv'", ImageView.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.iv_remain_battery, "field 'ivBattery'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNick'", TextView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_remain_battery, "field 'tvBattery'", TextView.class);
    target.tvFun1 = Utils.findRequiredViewAsType(source, R.id.tv_fun_1, "field 'tvFun1'", TextView.class);
    target.tvFun2 = Utils.findRequiredViewAsType(source, R.id.tv_fun_2, "field 'tvFun2'", TextView.class);
    target.tvFun3 = Utils.findRequiredViewAsType(source, R.id.tv_fun_3, "field 'tvFun3'", TextView.class);
    target.tvFun4 = Utils.findRequiredViewAsType(source, R.id.tv_fun_4, "field 'tvFun4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListViewAdapter2.DeviceViewHolder target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerIv = null;
    target.ivBattery = null;
    target.tvNick = null;
    target.tvBattery = null;
    target.tvFun1 = null;
    target.tvFun2 = null;
    target.tvFun3 = null;
    target.tvFun4 = null;
  }
}
