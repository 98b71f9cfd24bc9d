/*
 * Connects WxNotifySetActivity's two annotated views to views in the inflated layout, routes taps
 * on the option row to setWxOption, and undoes all of this in unbind. The one-argument constructor
 * searches the window's decor view, so it has to run after setContentView.
 */
package com.midezo.deviceinfo.activity.wx_notify_set;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

public class WxNotifySetActivity_ViewBinding implements Unbinder {
  private WxNotifySetActivity target;

  /**
   * Kept only so that unbind can clear the click listener on the same view.
   */
  private View rlOptionWxNotifyView;

  @UiThread
  public WxNotifySetActivity_ViewBinding(WxNotifySetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxNotifySetActivity_ViewBinding(final WxNotifySetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_option_wx_notify, "field 'rlOptionWxNotify' and method 'setWxOption'");
    target.rlOptionWxNotify = Utils.castView(view, R.id.rl_option_wx_notify, "field 'rlOptionWxNotify'", RelativeLayout.class);
    rlOptionWxNotifyView = view;
    // DebouncingOnClickListener turns rapid repeat taps into one call, so a double tap does not
    // send two toggle requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setWxOption();
      }
    });
    // A required lookup fails at bind time if the id is missing or is not an ImageView.
    target.ivOptionWxNotify = Utils.findRequiredViewAsType(source, R.id.iv_option_wx_notify, "field 'ivOptionWxNotify'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WxNotifySetActivity target = this.target;
    // A cleared target marks the bindings as released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlOptionWxNotify = null;
    target.ivOptionWxNotify = null;

    rlOptionWxNotifyView.setOnClickListener(null);
    rlOptionWxNotifyView = null;
  }
}
