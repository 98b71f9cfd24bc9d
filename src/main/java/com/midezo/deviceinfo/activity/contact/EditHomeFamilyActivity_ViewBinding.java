/*
 * Connects an EditHomeFamilyActivity to its layout: the constructor finds the name and phone
 * inputs, the spinner and the save button by id, writes them into the activity's fields and sends
 * save-button clicks to onSaveClick, and unbind undoes all of it. The button is kept in
 * view7f0b039c so its listener can be removed later.
 */
package com.midezo.deviceinfo.activity.contact;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

public class EditHomeFamilyActivity_ViewBinding implements Unbinder {
  private EditHomeFamilyActivity target;

  private View view7f0b039c;

  @UiThread
  public EditHomeFamilyActivity_ViewBinding(EditHomeFamilyActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditHomeFamilyActivity_ViewBinding(final EditHomeFamilyActivity target, View source) {
    this.target = target;

    View view;
    target.editname = Utils.findRequiredViewAsType(source, R.id.editname, "field 'editname'", EditText.class);
    target.editphone = Utils.findRequiredViewAsType(source, R.id.editphone, "field 'editphone'", EditText.class);
    target.spin_one = Utils.findRequiredViewAsType(source, R.id.spin_one, "field 'spin_one'", Spinner.class);
    // One lookup serves both the saveBn field and the click handler, so the view is fetched uncast
    // first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.save_family, "field 'saveBn' and method 'onSaveClick'");
    target.saveBn = Utils.castView(view, R.id.save_family, "field 'saveBn'", Button.class);
    view7f0b039c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditHomeFamilyActivity target = this.target;
    // A second unbind fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editname = null;
    target.editphone = null;
    target.spin_one = null;
    target.saveBn = null;

    view7f0b039c.setOnClickListener(null);
    view7f0b039c = null;
  }
}
