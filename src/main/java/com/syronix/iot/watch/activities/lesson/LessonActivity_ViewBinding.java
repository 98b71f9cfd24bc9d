/*
 * Binds LessonActivity's WebView and StatusView fields to the views with the matching ids, and
 * clears them again on unbind.
 */
package com.syronix.iot.watch.activities.lesson;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.baselibrary.customview.StatusView;
import com.syronix.iot.watch.R;

public class LessonActivity_ViewBinding implements Unbinder {
  private LessonActivity target;

  @UiThread
  public LessonActivity_ViewBinding(LessonActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonActivity_ViewBinding(LessonActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_act_lession, "field 'mWebView'", WebView.class);
    target.svLesson = Utils.findRequiredViewAsType(source, R.id.sv_lesson, "field 'svLesson'", StatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.svLesson = null;
  }
}
