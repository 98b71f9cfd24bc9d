/*
 * Connects the invite screen's number field and confirm button to the activity and routes button
 * clicks to ensure. unbind reverses this, and calling it a second time throws.
 */
package com.midezo.deviceinfo.activity.invite_member;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

public class InvitedMemActivity_ViewBinding implements Unbinder {
  private InvitedMemActivity target;

  private View viewEnsure;

  @UiThread
  public InvitedMemActivity_ViewBinding(InvitedMemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitedMemActivity_ViewBinding(final InvitedMemActivity target, View source) {
    this.target = target;

    View view;
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.invited_mem_et_number, "field 'etNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.invited_mem_btn_ensure, "field 'btnEnsure' and method 'ensure'");
    target.btnEnsure = Utils.castView(view, R.id.invited_mem_btn_ensure, "field 'btnEnsure'", Button.class);
    viewEnsure = view;
    // The debouncing listener cuts down repeated ensure calls from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ensure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitedMemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets a repeated unbind be detected by the null check above.
    this.target = null;

    target.etNumber = null;
    target.btnEnsure = null;

    viewEnsure.setOnClickListener(null);
    viewEnsure = null;
  }
}
