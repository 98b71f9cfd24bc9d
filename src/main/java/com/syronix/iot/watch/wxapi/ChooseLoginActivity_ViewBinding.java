/*
 * Looks up ChooseLoginActivity's views by id under a root view and wires three clickable views to
 * the activity's handlers. It keeps references to those views so unbind can detach their
 * listeners. The one-argument constructor uses the window's decor view as the root. unbind
 * reverses all of it and may run only once.
 */
package com.syronix.iot.watch.wxapi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.adddevice.R;

public class ChooseLoginActivity_ViewBinding implements Unbinder {
  private ChooseLoginActivity target;

  /**
   * These three fields hold the clickable views so unbind can remove their listeners: first the
   * WeChat button, then the phone button, then the user-book text.
   */
  private View view7f0a0098;

  private View view7f0a00ad;

  private View view7f0a036b;

  @UiThread
  public ChooseLoginActivity_ViewBinding(ChooseLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLoginActivity_ViewBinding(final ChooseLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, so a missing view fails at bind
    // time; the description string names the field and handler in that error.
    view = Utils.findRequiredView(source, R.id.btn_login_wechat, "field 'btnLoginWeChat' and method 'loginWeChat'");
    target.btnLoginWeChat = Utils.castView(view, R.id.btn_login_wechat, "field 'btnLoginWeChat'", LinearLayout.class);
    view7f0a0098 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls loginWeChat
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWeChat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_phone, "field 'btnLoginPhone' and method 'loginType'");
    target.btnLoginPhone = Utils.castView(view, R.id.btn_login_phone, "field 'btnLoginPhone'", LinearLayout.class);
    view7f0a00ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_book, "field 'tvUserBook' and method 'userBook'");
    target.tvUserBook = Utils.castView(view, R.id.tv_user_book, "field 'tvUserBook'", TextView.class);
    view7f0a036b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the two buttons' handlers, userBook takes no view argument.
        target.userBook();
      }
    });
    // These three views are bound by type and have no click handler, so no reference is kept for
    // unbind.
    target.ivLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'ivLoginLogo'", ImageView.class);
    target.tvAgreeWithPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_agree_with_privacy, "field 'tvAgreeWithPrivacy'", TextView.class);
    target.yingsiLoginCheckbox = Utils.findRequiredViewAsType(source, R.id.yingsi_login_checkbox, "field 'yingsiLoginCheckbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLoginActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLoginWeChat = null;
    target.btnLoginPhone = null;
    target.tvUserBook = null;
    target.ivLoginLogo = null;
    target.tvAgreeWithPrivacy = null;
    target.yingsiLoginCheckbox = null;

    view7f0a0098.setOnClickListener(null);
    view7f0a0098 = null;
    view7f0a00ad.setOnClickListener(null);
    view7f0a00ad = null;
    view7f0a036b.setOnClickListener(null);
    view7f0a036b = null;
  }
}
