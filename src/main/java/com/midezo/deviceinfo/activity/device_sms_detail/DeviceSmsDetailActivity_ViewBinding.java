/*
 * Binds the two TextViews of the SMS detail layout to the activity's fields and clears them again
 * on unbind.
 */
package com.midezo.deviceinfo.activity.device_sms_detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

public class DeviceSmsDetailActivity_ViewBinding implements Unbinder {
  private DeviceSmsDetailActivity target;

  @UiThread
  public DeviceSmsDetailActivity_ViewBinding(DeviceSmsDetailActivity target) {
    // With no source given, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSmsDetailActivity_ViewBinding(DeviceSmsDetailActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not a TextView, and names the field in
    // the message.
    target.tvSmsTime = Utils.findRequiredViewAsType(source, R.id.tv_sms_time, "field 'tvSmsTime'", TextView.class);
    target.tvSmsContent = Utils.findRequiredViewAsType(source, R.id.tv_sms_content, "field 'tvSmsContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSmsDetailActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call and this check catches
    // the second.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSmsTime = null;
    target.tvSmsContent = null;
  }
}
