// Generated code from Butter Knife. Do not modify!
package com.lk.baselibrary.utils.dialog;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lk.baselibrary.R;
import com.lk.baselibrary.customview.FilletButton;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds the content text and the confirm button under the dialog's root, sends the button's clicks
 * to sureEvent, and undoes both on unbind.
 */
public class PermissionDeticalDialog_ViewBinding implements Unbinder {
  private PermissionDeticalDialog target;

  /**
   * Kept apart from the target's field so unbind can still remove the listener after that field is
   * cleared.
   */
  private View viewBtnAgreeOk;

  @UiThread
  public PermissionDeticalDialog_ViewBinding(PermissionDeticalDialog target) {
    // Uses the dialog window's decor view as the root, so the dialog's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionDeticalDialog_ViewBinding(final PermissionDeticalDialog target, View source) {
    this.target = target;

    View view;
    target.tvPermissionContent = Utils.findRequiredViewAsType(source, R.id.tv_permission_content, "field 'tvPermissionContent'", TextView.class);
    // One lookup serves both the field and the click handler, and the error message names both if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_agree_ok, "field 'btnArgeeOk' and method 'sureEvent'");
    target.btnArgeeOk = Utils.castView(view, R.id.btn_agree_ok, "field 'btnArgeeOk'", FilletButton.class);
    viewBtnAgreeOk = view;
    // The debouncing listener ignores further clicks until it re-enables, so a quick double tap
    // runs sureEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionDeticalDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPermissionContent = null;
    target.btnArgeeOk = null;

    // Removing the listener stops a late click from calling sureEvent after the bindings are
    // cleared.
    viewBtnAgreeOk.setOnClickListener(null);
    viewBtnAgreeOk = null;
  }
}
