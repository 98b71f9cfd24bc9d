/*
 * Binds RealNameActivity's annotated view fields to views found in its layout, and wires the two
 * photo views and the submit button to their handler methods. The one-argument constructor
 * searches the window's decor view, so it must run after setContentView. The clickable views are
 * kept so unbind can detach their listeners. unbind clears the activity's fields and works only
 * once; a second call throws IllegalStateException.
 */
package com.dorrelix.mine.function.real_name_auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrelix.mine.R;

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  private View view7f0b012e;

  private View view7f0b012d;

  private View view7f0b007b;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_idcard_up, "field 'upPhoto' and method 'getUpIdcardPhoto'");
    target.upPhoto = Utils.castView(view, R.id.iv_idcard_up, "field 'upPhoto'", ImageView.class);
    view7f0b012e = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getUpIdcardPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_down, "field 'downPhoto' and method 'getDownIdcardPhoto'");
    target.downPhoto = Utils.castView(view, R.id.iv_idcard_down, "field 'downPhoto'", ImageView.class);
    view7f0b012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDownIdcardPhoto();
      }
    });
    target.realName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'realName'", EditText.class);
    target.idCard = Utils.findRequiredViewAsType(source, R.id.tv_real_idcard, "field 'idCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_real_name_submit, "field 'submitBtn' and method 'save'");
    target.submitBtn = Utils.castView(view, R.id.btn_real_name_submit, "field 'submitBtn'", Button.class);
    view7f0b007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upPhoto = null;
    target.downPhoto = null;
    target.realName = null;
    target.idCard = null;
    target.submitBtn = null;

    // Clearing each listener drops the views' references to the activity. Nulling the fields does
    // the same in the other direction.
    view7f0b012e.setOnClickListener(null);
    view7f0b012e = null;
    view7f0b012d.setOnClickListener(null);
    view7f0b012d = null;
    view7f0b007b.setOnClickListener(null);
    view7f0b007b = null;
  }
}
