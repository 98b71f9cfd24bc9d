/*
 * Connects PhotoPickerActivity's pick_img field and img_click handler to the view with id
 * photo_picker_iv, and undoes both in unbind. The constructor finds the view, casts it to
 * TouchImageView, keeps it in view2131427694 so unbind can detach the listener, and routes clicks
 * through a debouncing listener to img_click. The one-argument form searches the window's decor
 * view, so the content view must already be set.
 */
package com.lk.chatlibrary.activities.photopicker;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lk.chatlibrary.R;

import me.iwf.photopicker.widget.TouchImageView;

public class PhotoPickerActivity_ViewBinding implements Unbinder {
  private PhotoPickerActivity target;

  private View view2131427694;

  @UiThread
  public PhotoPickerActivity_ViewBinding(PhotoPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoPickerActivity_ViewBinding(final PhotoPickerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.photo_picker_iv, "field 'pick_img' and method 'img_click'");
    target.pick_img = Utils.castView(view, R.id.photo_picker_iv, "field 'pick_img'", TouchImageView.class);
    view2131427694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPickerActivity target = this.target;
    // Binding is single-use: target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pick_img = null;

    view2131427694.setOnClickListener(null);
    view2131427694 = null;
  }
}
