/*
 * Wires ForgetPasswordActivity's fields to views found by id under a root view, and sends taps on
 * six of those views to the activity's handler methods. Every lookup is required and fails when
 * its id is absent, so the activity's content view must be set before construction. Views that get
 * a click listener are also kept in this object's own fields so that unbind can detach those
 * listeners later. unbind then clears the activity's view fields and may run only once.
 */
package com.dorrelix.mine.function.fogetpassword;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrelix.mine.R;
import com.lk.baselibrary.customview.FilletButton;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value means the bindings were already cleared.
   */
  private ForgetPasswordActivity target;

  /**
   * Only views that got a click listener are kept here, because unbind must detach those
   * listeners. Back and scan have no field on the activity, so this object is the only place that
   * holds them.
   */
  private View tvAddressView;
  private View tvAreaCodeView;
  private View tvDelView;
  private View getCodeView;
  private View backView;
  private View scanView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the search root, so the whole activity hierarchy is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.llForgetImei = Utils.findRequiredViewAsType(source, R.id.ll_forget_imei, "field 'llForgetImei'", LinearLayout.class);
    target.llforget = Utils.findRequiredViewAsType(source, R.id.ll_forget, "field 'llforget'", LinearLayout.class);
    // A view that is both a field and a click target is found once, cast to the field's type, and
    // then reused for the listener. The description string goes into the error message if the
    // lookup or the cast fails.
    view = Utils.findRequiredView(source, R.id.tv_forget_address, "field 'tvAddress' and method 'address'");
    target.tvAddress = Utils.castView(view, R.id.tv_forget_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // The listener drops rapid repeat taps and forwards to the activity. It captures target, which
    // is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.address();
      }
    });
    // The area-code label shares the address handler with the address label, so tapping either one
    // runs the same method.
    view = Utils.findRequiredView(source, R.id.tv_forget_area_code, "field 'tvAreaCode' and method 'address'");
    target.tvAreaCode = Utils.castView(view, R.id.tv_forget_area_code, "field 'tvAreaCode'", TextView.class);
    tvAreaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.address();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.ed_forget_phones, "field 'tvPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_forget_del, "field 'tvDel' and method 'delText'");
    target.tvDel = Utils.castView(view, R.id.iv_forget_del, "field 'tvDel'", ImageView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.delText();
      }
    });
    target.ed_account = Utils.findRequiredViewAsType(source, R.id.mine_forget_account, "field 'ed_account'", EditText.class);
    target.ed_register_code = Utils.findRequiredViewAsType(source, R.id.mine_forget_register_code, "field 'ed_register_code'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.mine_forget_phone, "field 'ed_phone'", EditText.class);
    target.edNewPsd = Utils.findRequiredViewAsType(source, R.id.mine_forget_new_psd, "field 'edNewPsd'", EditText.class);
    target.edCfPsd = Utils.findRequiredViewAsType(source, R.id.mine_forget_cofirm_psd, "field 'edCfPsd'", EditText.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show_text, "field 'tvShow'", TextView.class);
    target.fbNext = Utils.findRequiredViewAsType(source, R.id.fl_forget_next, "field 'fbNext'", FilletButton.class);
    target.fbSure = Utils.findRequiredViewAsType(source, R.id.fl_forget_sure, "field 'fbSure'", FilletButton.class);
    // Bound as a plain View with no cast, so any view type is accepted for this id.
    target.viewCheckCode = Utils.findRequiredView(source, R.id.view_check_code, "field 'viewCheckCode'");
    view = Utils.findRequiredView(source, R.id.get_code, "field 'tvGetCode' and method 'getCode'");
    target.tvGetCode = Utils.castView(view, R.id.get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getCode();
      }
    });
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.ed_check_code, "field 'etCheckCode'", EditText.class);
    // Back and scan get only a listener, not an activity field; the view is stored here so it can
    // be detached later.
    view = Utils.findRequiredView(source, R.id.iv_forget_pwd_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forget_scan, "method 'scan'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.scan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second call finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llForgetImei = null;
    target.llforget = null;
    target.tvAddress = null;
    target.tvAreaCode = null;
    target.tvPhone = null;
    target.tvDel = null;
    target.ed_account = null;
    target.ed_register_code = null;
    target.ed_phone = null;
    target.edNewPsd = null;
    target.edCfPsd = null;
    target.tvShow = null;
    target.fbNext = null;
    target.fbSure = null;
    target.viewCheckCode = null;
    target.tvGetCode = null;
    target.etCheckCode = null;

    // Removing the listeners drops the anonymous handlers that reference the activity, so these
    // views no longer keep it reachable.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvAreaCodeView.setOnClickListener(null);
    tvAreaCodeView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
