/*
 * Connects the activity's view fields and click handlers to the views in its layout, and
 * disconnects them again. The one-argument constructor uses the window's decor view as the lookup
 * root. The IMEI input button and the right title text get debounced click listeners that call
 * input and lostCode; the other views are only assigned. unbind clears every field and listener,
 * and a second call throws.
 */
package com.midezo.adddevice.activity.qr_code;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.adddevice.R;
import com.lk.baselibrary.customview.FilletButton;

public class QrCodeActivity_ViewBinding implements Unbinder {
  private QrCodeActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View viewBtnInputImei;

  private View viewTvCodeRight;

  @UiThread
  public QrCodeActivity_ViewBinding(QrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeActivity_ViewBinding(final QrCodeActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails if the view is absent from the layout; the description string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.qrcode_btn_input_imei, "field 'btnInputImei' and method 'input'");
    target.btnInputImei = Utils.castView(view, R.id.qrcode_btn_input_imei, "field 'btnInputImei'", FilletButton.class);
    viewBtnInputImei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.input();
      }
    });
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.qrcode_ib_back, "field 'ibBack'", ImageButton.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qr_code_right, "field 'tv_codeRight' and method 'lostCode'");
    target.tv_codeRight = Utils.castView(view, R.id.tv_qr_code_right, "field 'tv_codeRight'", TextView.class);
    viewTvCodeRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lostCode();
      }
    });
    target.rlQrTitle = Utils.findRequiredViewAsType(source, R.id.rl_qr_titlebar, "field 'rlQrTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeActivity target = this.target;
    // A null target means unbind already ran, so the call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnInputImei = null;
    target.ibBack = null;
    target.tv_title = null;
    target.tv_codeRight = null;
    target.rlQrTitle = null;

    viewBtnInputImei.setOnClickListener(null);
    viewBtnInputImei = null;
    viewTvCodeRight.setOnClickListener(null);
    viewTvCodeRight = null;
  }
}
