/*
 * Looks up seven views of the splash layout by id, stores each in a SplashActivity field, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view,
 * while the two-argument one searches any root it is given. Either way, the activity's layout must
 * already be set before binding.
 */
package com.syronix.iot.watch.activities.splash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syronix.iot.watch.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, makes binding fail with
    // the quoted field name in the message.
    target.llYunJing = Utils.findRequiredViewAsType(source, R.id.ll_yunjing_ad, "field 'llYunJing'", LinearLayout.class);
    target.appLogoImage = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'appLogoImage'", ImageView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'rlContainer'", RelativeLayout.class);
    target.rlTencentGdt = Utils.findRequiredViewAsType(source, R.id.rl_tencent_gdt, "field 'rlTencentGdt'", RelativeLayout.class);
    target.ivAppLogo = Utils.findRequiredViewAsType(source, R.id.app_logo, "field 'ivAppLogo'", ImageView.class);
    target.flSplash = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'flSplash'", FrameLayout.class);
    target.skipButton = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target and then every field drops all references to the activity and its views.
    this.target = null;

    target.llYunJing = null;
    target.appLogoImage = null;
    target.rlContainer = null;
    target.rlTencentGdt = null;
    target.ivAppLogo = null;
    target.flSplash = null;
    target.skipButton = null;
  }
}
