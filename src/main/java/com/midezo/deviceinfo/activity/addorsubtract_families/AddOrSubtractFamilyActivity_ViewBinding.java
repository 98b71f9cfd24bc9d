/*
 * Looks up the activity's RecyclerView and StatusView by id and stores them in its fields. unbind
 * clears both fields, and a second unbind throws IllegalStateException.
 */
package com.midezo.deviceinfo.activity.addorsubtract_families;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.baselibrary.customview.StatusView;
import com.midezo.deviceinfo.R;

public class AddOrSubtractFamilyActivity_ViewBinding implements Unbinder {
  private AddOrSubtractFamilyActivity target;

  @UiThread
  public AddOrSubtractFamilyActivity_ViewBinding(AddOrSubtractFamilyActivity target) {
    // Without an explicit root the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrSubtractFamilyActivity_ViewBinding(AddOrSubtractFamilyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that message.
    target.rvAorSFamily = Utils.findRequiredViewAsType(source, R.id.rv_AorS_family, "field 'rvAorSFamily'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrSubtractFamilyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAorSFamily = null;
    target.statusView = null;
  }
}
