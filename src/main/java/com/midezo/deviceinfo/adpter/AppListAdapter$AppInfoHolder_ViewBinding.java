/*
 * Fills the four view fields of AppListAdapter.AppInfoHolder from a row view and clears them again
 * in unbind. Each lookup is required, so a row layout that lacks one of the four ids, or has a
 * different view type there, fails at bind time. The error message names the field.
 */
package com.midezo.deviceinfo.adpter;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

public class AppListAdapter$AppInfoHolder_ViewBinding implements Unbinder {
  private AppListAdapter.AppInfoHolder target;

  @UiThread
  public AppListAdapter$AppInfoHolder_ViewBinding(AppListAdapter.AppInfoHolder target,
      View source) {
    this.target = target;

    target.scSwitch = Utils.findRequiredViewAsType(source, R.id.app_control_switch, "field 'scSwitch'", Switch.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.app_control_app_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.app_control_use_time, "field 'tvTime'", TextView.class);
    target.tvInterval = Utils.findRequiredViewAsType(source, R.id.app_control_app_use_interval, "field 'tvInterval'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppListAdapter.AppInfoHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scSwitch = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvInterval = null;
  }
}
