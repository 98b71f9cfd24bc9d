/*
 * Connects the views of UserDataActivity's layout to the activity's fields and routes clicks on
 * five of them to activity methods, and unbind undoes all of this. The constructor looks up each
 * view under the given root and casts it to the field's type. For each clickable view it keeps a
 * private reference so that unbind can later detach the listener. Every listener is a
 * DebouncingOnClickListener whose doClick forwards to the final target parameter, not to the field
 * that unbind clears. unbind may run only once, because a second call throws.
 */
package com.midezo.deviceinfo.activity.user_data;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;
import com.lk.baselibrary.customview.ClearEditText;
import com.lk.baselibrary.customview.KeyValueView;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserDataActivity_ViewBinding implements Unbinder {
  private UserDataActivity target;

  private View view7f0b0283;

  private View view7f0b01c4;

  private View view7f0b026f;

  private View view7f0b0480;

  private View view7f0b04d2;

  @UiThread
  public UserDataActivity_ViewBinding(UserDataActivity target) {
    // Uses the activity window's decor view as the search root, so the content view must already
    // be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDataActivity_ViewBinding(final UserDataActivity target, View source) {
    this.target = target;

    // Temporary reused for views that are both a field and a click target: each is found once,
    // cast into its field, kept for unbind and given a listener.
    View view;
    target.kvvAlterAvator = Utils.findRequiredViewAsType(source, R.id.user_data_kvv_alert_head, "field 'kvvAlterAvator'", KeyValueView.class);
    target.kvvAlterName = Utils.findRequiredViewAsType(source, R.id.user_data_kvv_alert_name, "field 'kvvAlterName'", KeyValueView.class);
    target.kvvAlterPhoneNumber = Utils.findRequiredViewAsType(source, R.id.user_data_kvv_alert_phone_number, "field 'kvvAlterPhoneNumber'", KeyValueView.class);
    target.btnQuickKick = Utils.findRequiredViewAsType(source, R.id.user_data_btn_quick_kick, "field 'btnQuickKick'", Button.class);
    target.kvBindWxNick = Utils.findRequiredViewAsType(source, R.id.user_data_kvv_bindwechat_number, "field 'kvBindWxNick'", KeyValueView.class);
    // The description names both the field and the method, so a lookup failure for this view is
    // reported against both.
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'changeHeader'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    view7f0b0283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeHeader();
      }
    });
    target.rivImgHeader = Utils.findRequiredViewAsType(source, R.id.riv_user_header, "field 'rivImgHeader'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_password, "field 'llChangePassword' and method 'changePassword'");
    target.llChangePassword = Utils.castView(view, R.id.ll_change_password, "field 'llChangePassword'", LinearLayout.class);
    view7f0b026f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePassword();
      }
    });
    target.lineWx = Utils.findRequiredView(source, R.id.line_wx, "field 'lineWx'");
    target.linePwd = Utils.findRequiredView(source, R.id.line_pwd, "field 'linePwd'");
    target.checkView = Utils.findRequiredView(source, R.id.ll_check_view, "field 'checkView'");
    view = Utils.findRequiredView(source, R.id.get_code, "field 'tvGetCode' and method 'getCode'");
    target.tvGetCode = Utils.castView(view, R.id.get_code, "field 'tvGetCode'", TextView.class);
    view7f0b01c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode();
      }
    });
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.ed_check_code, "field 'etCheckCode'", ClearEditText.class);
    // tv_logout and tv_unregister have no field on the activity, so the reference stored here is
    // the only one unbind can use to clear their listeners. Unlike the three handlers above, these
    // two receive the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'logout'");
    view7f0b0480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unregister, "method 'unregister'");
    view7f0b04d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.unregister(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a repeated call hits the null check above and
    // throws instead of touching the activity again.
    this.target = null;

    target.kvvAlterAvator = null;
    target.kvvAlterName = null;
    target.kvvAlterPhoneNumber = null;
    target.btnQuickKick = null;
    target.kvBindWxNick = null;
    target.llHead = null;
    target.rivImgHeader = null;
    target.llChangePassword = null;
    target.lineWx = null;
    target.linePwd = null;
    target.checkView = null;
    target.tvGetCode = null;
    target.etCheckCode = null;

    // Listeners are removed through the saved references rather than through the activity fields,
    // which were just nulled. This also reaches the two views that have no field.
    view7f0b0283.setOnClickListener(null);
    view7f0b0283 = null;
    view7f0b026f.setOnClickListener(null);
    view7f0b026f = null;
    view7f0b01c4.setOnClickListener(null);
    view7f0b01c4 = null;
    view7f0b0480.setOnClickListener(null);
    view7f0b0480 = null;
    view7f0b04d2.setOnClickListener(null);
    view7f0b04d2 = null;
  }
}
