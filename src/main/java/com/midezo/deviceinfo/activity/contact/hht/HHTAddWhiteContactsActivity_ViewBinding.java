/*
 * Connects the activity's fields to views found under a root view and sends taps on the submit
 * button to addWhiteContact. The one-argument constructor uses the window's decor view as that
 * root. unbind undoes this by clearing the fields and the click listener. It may be called only
 * once.
 */
package com.midezo.deviceinfo.activity.contact.hht;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

public class HHTAddWhiteContactsActivity_ViewBinding implements Unbinder {
  private HHTAddWhiteContactsActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity's own field has been
   * cleared.
   */
  private View view2131427526;

  @UiThread
  public HHTAddWhiteContactsActivity_ViewBinding(HHTAddWhiteContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HHTAddWhiteContactsActivity_ViewBinding(final HHTAddWhiteContactsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a missing view fails at bind time
    // rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.btn_submit_white_contact, "field 'mTvSubmit' and method 'addWhiteContact'");
    target.mTvSubmit = Utils.castView(view, R.id.btn_submit_white_contact, "field 'mTvSubmit'", TextView.class);
    view2131427526 = view;
    // DebouncingOnClickListener ignores rapid repeated taps, which keeps a double tap from
    // starting two submit requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addWhiteContact(p0);
      }
    });
    target.mEtName1 = Utils.findRequiredViewAsType(source, R.id.et_name_1, "field 'mEtName1'", EditText.class);
    target.mEtPhone1 = Utils.findRequiredViewAsType(source, R.id.et_phone_1, "field 'mEtPhone1'", EditText.class);
    target.mEtName2 = Utils.findRequiredViewAsType(source, R.id.et_name_2, "field 'mEtName2'", EditText.class);
    target.mEtPhone2 = Utils.findRequiredViewAsType(source, R.id.et_phone_2, "field 'mEtPhone2'", EditText.class);
    target.mEtName3 = Utils.findRequiredViewAsType(source, R.id.et_name_3, "field 'mEtName3'", EditText.class);
    target.mEtPhone3 = Utils.findRequiredViewAsType(source, R.id.et_phone_3, "field 'mEtPhone3'", EditText.class);
    target.mEtName4 = Utils.findRequiredViewAsType(source, R.id.et_name_4, "field 'mEtName4'", EditText.class);
    target.mEtPhone4 = Utils.findRequiredViewAsType(source, R.id.et_phone_4, "field 'mEtPhone4'", EditText.class);
    target.mEtName5 = Utils.findRequiredViewAsType(source, R.id.et_name_5, "field 'mEtName5'", EditText.class);
    target.mEtPhone5 = Utils.findRequiredViewAsType(source, R.id.et_phone_5, "field 'mEtPhone5'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HHTAddWhiteContactsActivity target = this.target;
    // After the first unbind, target is null, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubmit = null;
    target.mEtName1 = null;
    target.mEtPhone1 = null;
    target.mEtName2 = null;
    target.mEtPhone2 = null;
    target.mEtName3 = null;
    target.mEtPhone3 = null;
    target.mEtName4 = null;
    target.mEtPhone4 = null;
    target.mEtName5 = null;
    target.mEtPhone5 = null;

    view2131427526.setOnClickListener(null);
    view2131427526 = null;
  }
}
