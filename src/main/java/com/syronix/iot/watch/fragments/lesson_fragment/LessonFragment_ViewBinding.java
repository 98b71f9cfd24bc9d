/*
 * ButterKnife binding that looks up the WebView with id wv_lession in the inflated view and
 * assigns it to the fragment's wbActive; unbind clears it.
 */
package com.syronix.iot.watch.fragments.lesson_fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syronix.iot.watch.R;

public class LessonFragment_ViewBinding implements Unbinder {
  private LessonFragment target;

  @UiThread
  public LessonFragment_ViewBinding(LessonFragment target, View source) {
    this.target = target;

    // Fails at bind time if the view is absent or is not a WebView.
    target.wbActive = Utils.findRequiredViewAsType(source, R.id.wv_lession, "field 'wbActive'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbActive = null;
  }
}
