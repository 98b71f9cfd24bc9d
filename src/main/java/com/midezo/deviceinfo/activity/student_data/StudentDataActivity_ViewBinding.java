/*
 * Connects a StudentDataActivity to its layout. The constructor finds each required view in the
 * source tree, casts it and assigns it to the activity's field. It also wires four clickable
 * containers to the activity's qrcode, saveData, edit and back methods, keeping those containers
 * here so unbind can detach their listeners. unbind nulls every bound field and listener.
 */
package com.midezo.deviceinfo.activity.student_data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lk.baselibrary.customview.KeyValueView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.midezo.deviceinfo.R;

/**
 * Binds StudentDataActivity's views and click handlers. unbind() may run only once.
 */
public class StudentDataActivity_ViewBinding implements Unbinder {
  private StudentDataActivity target;

  /**
   * Click targets are held here apart from the activity's fields, which unbind nulls before it
   * reaches these.
   */
  private View llEditView;

  private View llQrCodeView;

  /**
   * The return container has no activity field, so this reference is the only way unbind can reach
   * it.
   */
  private View llReturnView;

  private View llSaveView;

  @UiThread
  public StudentDataActivity_ViewBinding(StudentDataActivity target) {
    // Uses the window's decor view, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentDataActivity_ViewBinding(final StudentDataActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws with a message naming the field if the id is absent or the view is of
    // another type.
    target.studentDataTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'studentDataTitle'", TextView.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.childHeader = Utils.findRequiredViewAsType(source, R.id.riv_head_img, "field 'childHeader'", RoundedImageView.class);
    target.kvWatchName = Utils.findRequiredViewAsType(source, R.id.kv_watch_name, "field 'kvWatchName'", KeyValueView.class);
    target.kvWatchSeX = Utils.findRequiredViewAsType(source, R.id.kv_watch_sex, "field 'kvWatchSeX'", KeyValueView.class);
    target.kvWatchSchool = Utils.findRequiredViewAsType(source, R.id.kv_watch_school, "field 'kvWatchSchool'", KeyValueView.class);
    target.kvWatchClass = Utils.findRequiredViewAsType(source, R.id.kv_watch_class, "field 'kvWatchClass'", KeyValueView.class);
    target.kvWatchNO = Utils.findRequiredViewAsType(source, R.id.kv_watch_student_no, "field 'kvWatchNO'", KeyValueView.class);
    target.kvWatchEmergencyContact = Utils.findRequiredViewAsType(source, R.id.kv_watch_emergency_contact, "field 'kvWatchEmergencyContact'", KeyValueView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    // Looked up once as a plain View, so the same reference serves the field cast, the listener
    // and unbind.
    view = Utils.findRequiredView(source, R.id.ll_qr_code, "field 'llQrCode' and method 'qrcode'");
    target.llQrCode = Utils.castView(view, R.id.ll_qr_code, "field 'llQrCode'", LinearLayout.class);
    llQrCodeView = view;
    // Butter Knife's debouncing listener ignores a second click arriving in quick succession, so a
    // fast double tap calls qrcode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the listener can call it. unbind nulls this.target, but the listener
        // keeps its own reference until it is removed.
        target.qrcode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'saveData'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit, "field 'llEdit' and method 'edit'");
    target.llEdit = Utils.castView(view, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    llEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit(p0);
      }
    });
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    target.llRightControl = Utils.findRequiredViewAsType(source, R.id.ll_right_control, "field 'llRightControl'", LinearLayout.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.rlTool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'rlTool'", RelativeLayout.class);
    // Only a click handler is bound here, so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.ll_return, "method 'back'");
    llReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentDataActivity target = this.target;
    // A second unbind throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studentDataTitle = null;
    target.ivReturn = null;
    target.childHeader = null;
    target.kvWatchName = null;
    target.kvWatchSeX = null;
    target.kvWatchSchool = null;
    target.kvWatchClass = null;
    target.kvWatchNO = null;
    target.kvWatchEmergencyContact = null;
    target.ivQrCode = null;
    target.llQrCode = null;
    target.llSave = null;
    target.llEdit = null;
    target.ivSave = null;
    target.llRightControl = null;
    target.ivEdit = null;
    target.rlTool = null;

    // Listeners are removed so these views no longer hold callbacks into the activity.
    llEditView.setOnClickListener(null);
    llEditView = null;
    llQrCodeView.setOnClickListener(null);
    llQrCodeView = null;
    llReturnView.setOnClickListener(null);
    llReturnView = null;
    llSaveView.setOnClickListener(null);
    llSaveView = null;
  }
}
