/*
 * Looks up five views of ShowCodeActivity by id and stores them in its fields. unbind() sets those
 * fields back to null and can run only once per binding.
 */
package com.midezo.deviceinfo.activity.show_code;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.baselibrary.customview.CircleImageView;
import com.midezo.deviceinfo.R;

/**
 * Binds the QR image, the watch's head and its name, IMEI and invite texts.
 */
public class ShowCodeActivity_ViewBinding implements Unbinder {
  private ShowCodeActivity target;

  @UiThread
  public ShowCodeActivity_ViewBinding(ShowCodeActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowCodeActivity_ViewBinding(ShowCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent or the view is not of the
    // expected class. The quoted field name appears in that message.
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circle_image_view, "field 'circleImageView'", CircleImageView.class);
    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tv_imei, "field 'tvImei'", TextView.class);
    target.tvCodeImei = Utils.findRequiredViewAsType(source, R.id.tv_code_imei, "field 'tvCodeImei'", TextView.class);
    target.tvInvitedCode = Utils.findRequiredViewAsType(source, R.id.tv_invited_code, "field 'tvInvitedCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowCodeActivity target = this.target;
    // target is cleared first, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCode = null;
    target.circleImageView = null;
    target.tvImei = null;
    target.tvCodeImei = null;
    target.tvInvitedCode = null;
  }
}
