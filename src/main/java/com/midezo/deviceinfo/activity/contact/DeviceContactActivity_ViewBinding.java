/*
 * Binds DeviceContactActivity's RecyclerView and empty-state TextView, and routes clicks on the
 * add and import views to onAddClick and onImportClick. unbind undoes all of it and may be called
 * only once.
 */
package com.midezo.deviceinfo.activity.contact;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

public class DeviceContactActivity_ViewBinding implements Unbinder {
  private DeviceContactActivity target;

  private View tvAddContactView;

  private View tvImportContactView;

  @UiThread
  public DeviceContactActivity_ViewBinding(DeviceContactActivity target) {
    // Searches the whole window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceContactActivity_ViewBinding(final DeviceContactActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, throws IllegalStateException naming the field, so
    // layout ids and field types must stay in step.
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_contact_group, "field 'rvGroup'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_contact_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_contact, "method 'onAddClick'");
    tvAddContactView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open the add page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_import_contact, "method 'onImportClick'");
    tvImportContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImportClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceContactActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGroup = null;
    target.tvEmpty = null;

    // The click views are kept in fields only so their listeners can be detached here.
    tvAddContactView.setOnClickListener(null);
    tvAddContactView = null;
    tvImportContactView.setOnClickListener(null);
    tvImportContactView = null;
  }
}
