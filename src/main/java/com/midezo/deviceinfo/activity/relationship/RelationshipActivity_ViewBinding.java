/*
 * Looks up five views of RelationshipActivity by resource id and writes them into the activity's
 * fields. unbind() sets those fields back to null and may run only once per binding.
 */
package com.midezo.deviceinfo.activity.relationship;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

/**
 * Binds the relation grid, the name and phone fields and their rows.
 */
public class RelationshipActivity_ViewBinding implements Unbinder {
  private RelationshipActivity target;

  @UiThread
  public RelationshipActivity_ViewBinding(RelationshipActivity target) {
    // Uses the window's decor view as the root for the lookups, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationshipActivity_ViewBinding(RelationshipActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the layout or the view is
    // of another type. The quoted text names the field in that message.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.childEquipmentLayout = Utils.findRequiredViewAsType(source, R.id.child_equipment_layout, "field 'childEquipmentLayout'", LinearLayout.class);
    target.phoneEquipmentLayout = Utils.findRequiredViewAsType(source, R.id.phone_equipment_layout, "field 'phoneEquipmentLayout'", LinearLayout.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipActivity target = this.target;
    // target is cleared before the fields, so a second unbind() fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.edName = null;
    target.childEquipmentLayout = null;
    target.phoneEquipmentLayout = null;
    target.edPhone = null;
  }
}
