/*
 * Assigns the time and week TextViews of AppUseTimeAdapter.AppUseTimeHolder from a row view and
 * sets them back to null in unbind. Both lookups are required, so binding fails at once, naming
 * the field, if either id is missing or is not a TextView.
 */
package com.midezo.deviceinfo.adpter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

public class AppUseTimeAdapter$AppUseTimeHolder_ViewBinding implements Unbinder {
  private AppUseTimeAdapter.AppUseTimeHolder target;

  @UiThread
  public AppUseTimeAdapter$AppUseTimeHolder_ViewBinding(AppUseTimeAdapter.AppUseTimeHolder target,
      View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_app_use_time, "field 'mTvTime'", TextView.class);
    target.mTvWeek = Utils.findRequiredViewAsType(source, R.id.tv_app_use_week, "field 'mTvWeek'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppUseTimeAdapter.AppUseTimeHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvWeek = null;
  }
}
