/*
 * Finds the activity's RecyclerView in a view tree and stores it in the activity's rvList field,
 * then clears that field on unbind. The one-argument constructor uses the window's decor view as
 * the tree.
 */
package com.midezo.deviceinfo.activity.sos_number;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

public class SosNumberActivity_ViewBinding implements Unbinder {
  private SosNumberActivity target;

  @UiThread
  public SosNumberActivity_ViewBinding(SosNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SosNumberActivity_ViewBinding(SosNumberActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SosNumberActivity target = this.target;
    // A second unbind throws, since the first one sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
