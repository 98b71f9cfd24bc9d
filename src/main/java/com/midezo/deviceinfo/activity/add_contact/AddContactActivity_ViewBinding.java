/*
 * Looks up each required view by id in the given root view, casting to EditText or GridView where
 * a type is given, and stores it in the matching AddContactActivity field; unbind sets those
 * fields back to null. The single-argument constructor uses the activity window's decor view as
 * the root.
 */
package com.midezo.deviceinfo.activity.add_contact;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

public class AddContactActivity_ViewBinding implements Unbinder {
  private AddContactActivity target;

  @UiThread
  public AddContactActivity_ViewBinding(AddContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContactActivity_ViewBinding(AddContactActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.add_address_et_name, "field 'etName'", EditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.add_address_et_phone_number, "field 'etPhoneNum'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview_dc, "field 'gridView'", GridView.class);
    target.etShortPhoneNum = Utils.findRequiredViewAsType(source, R.id.add_short_phone_number, "field 'etShortPhoneNum'", EditText.class);
    // line and viewShortPhoneNum are declared as plain View, so no cast type is passed.
    target.line = Utils.findRequiredView(source, R.id.line_add_short_phone_number, "field 'line'");
    target.viewShortPhoneNum = Utils.findRequiredView(source, R.id.ll_add_short_phone_number, "field 'viewShortPhoneNum'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddContactActivity target = this.target;
    // A second unbind throws because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhoneNum = null;
    target.gridView = null;
    target.etShortPhoneNum = null;
    target.line = null;
    target.viewShortPhoneNum = null;
  }
}
