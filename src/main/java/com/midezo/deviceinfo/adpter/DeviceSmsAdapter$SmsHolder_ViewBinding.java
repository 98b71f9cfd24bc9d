/*
 * Fills the four view fields of a DeviceSmsAdapter.SmsHolder from one SMS row (phone, time,
 * content and read flag) and clears them in unbind. Each lookup throws if the id is missing or the
 * view has the wrong class; the time and content views must be AppCompatTextView.
 */
package com.midezo.deviceinfo.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

public class DeviceSmsAdapter$SmsHolder_ViewBinding implements Unbinder {
  private DeviceSmsAdapter.SmsHolder target;

  @UiThread
  public DeviceSmsAdapter$SmsHolder_ViewBinding(DeviceSmsAdapter.SmsHolder target, View source) {
    this.target = target;

    target.tvSmsPhone = Utils.findRequiredViewAsType(source, R.id.tv_device_sms_phone, "field 'tvSmsPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_device_sms_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_device_sms_content, "field 'tvContent'", AppCompatTextView.class);
    target.ivReadFlag = Utils.findRequiredViewAsType(source, R.id.tv_read_flag, "field 'ivReadFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSmsAdapter.SmsHolder target = this.target;
    // target is nulled by the first call before the fields are cleared, so a repeated unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSmsPhone = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ivReadFlag = null;
  }
}
