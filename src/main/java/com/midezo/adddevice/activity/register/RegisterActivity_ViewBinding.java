/*
 * Connects RegisterActivity's annotated fields and click methods to the views of a layout, and
 * disconnects them again on unbind. The constructor looks up each required view by id and casts it
 * to the field's type. For clickable views it also keeps the view so that unbind can detach the
 * listener later. Clicks pass through a debouncing listener to the matching activity method, and
 * both the region label and the area-code label call getAddressName. unbind may succeed only once,
 * because it nulls target and a second call throws.
 */
package com.midezo.adddevice.activity.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.adddevice.R;
import com.lk.baselibrary.customview.FilletButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  /**
   * Each of these holds a view that has a click listener, so that unbind can remove the listener.
   */
  private View view7f0b054d;

  private View view7f0b04ce;

  private View view7f0b057d;

  private View view7f0b0205;

  private View view7f0b0274;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.edPhome = Utils.findRequiredViewAsType(source, R.id.ed_register_phones, "field 'edPhome'", EditText.class);
    target.edPSW = Utils.findRequiredViewAsType(source, R.id.ed_register_psw, "field 'edPSW'", EditText.class);
    target.edCFPSW = Utils.findRequiredViewAsType(source, R.id.ed_register_confirm_psw, "field 'edCFPSW'", EditText.class);
    // findRequiredView throws when the id is absent from the layout. The description string names
    // the field and method, and it appears in that error.
    view = Utils.findRequiredView(source, R.id.tv_register_address, "field 'tvAddressName' and method 'getAddressName'");
    target.tvAddressName = Utils.castView(view, R.id.tv_register_address, "field 'tvAddressName'", TextView.class);
    view7f0b054d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getAddressName();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'getAddressName'");
    target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    view7f0b04ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getAddressName();
      }
    });
    target.regist = Utils.findRequiredViewAsType(source, R.id.fb_login2, "field 'regist'", FilletButton.class);
    view = Utils.findRequiredView(source, R.id.tv_user_book, "field 'tvBook' and method 'userBook'");
    target.tvBook = Utils.castView(view, R.id.tv_user_book, "field 'tvBook'", TextView.class);
    view7f0b057d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userBook();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_code, "field 'tvGetCode' and method 'getCode'");
    target.tvGetCode = Utils.castView(view, R.id.get_code, "field 'tvGetCode'", TextView.class);
    view7f0b0205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode();
      }
    });
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.ed_check_code, "field 'etCheckCode'", EditText.class);
    target.yingsiCheckbox = Utils.findRequiredViewAsType(source, R.id.yingsi_checkbox, "field 'yingsiCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_register_back, "method 'back'");
    view7f0b0274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhome = null;
    target.edPSW = null;
    target.edCFPSW = null;
    target.tvAddressName = null;
    target.tvAreaCode = null;
    target.regist = null;
    target.tvBook = null;
    target.tvGetCode = null;
    target.etCheckCode = null;
    target.yingsiCheckbox = null;

    // The listeners are removed as well as the references, so the views no longer call into the
    // activity.
    view7f0b054d.setOnClickListener(null);
    view7f0b054d = null;
    view7f0b04ce.setOnClickListener(null);
    view7f0b04ce = null;
    view7f0b057d.setOnClickListener(null);
    view7f0b057d = null;
    view7f0b0205.setOnClickListener(null);
    view7f0b0205 = null;
    view7f0b0274.setOnClickListener(null);
    view7f0b0274 = null;
  }
}
