/*
 * Binds ActiveFragment's view fields to the inflated layout by id and wires the close button to
 * back(); unbind reverses both.
 */
package com.syronix.iot.watch.fragments.active_fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lk.baselibrary.customview.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syronix.iot.watch.R;

public class ActiveFragment_ViewBinding implements Unbinder {
  private ActiveFragment target;

  /**
   * Kept so that unbind can remove the click listener after the fragment's fields are cleared.
   */
  private View closeWebView;

  @UiThread
  public ActiveFragment_ViewBinding(final ActiveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain all five views.
    target.wbActive = Utils.findRequiredViewAsType(source, R.id.wv_active, "field 'wbActive'", WebView.class);
    target.smflActive = Utils.findRequiredViewAsType(source, R.id.srfl_active, "field 'smflActive'", SmartRefreshLayout.class);
    target.rlWebActive = Utils.findRequiredViewAsType(source, R.id.rl_wb_active, "field 'rlWebActive'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_web_active_back, "field 'btnCloseWeb' and method 'back'");
    target.btnCloseWeb = Utils.castView(view, R.id.btn_web_active_back, "field 'btnCloseWeb'", ImageView.class);
    closeWebView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    target.svActive = Utils.findRequiredViewAsType(source, R.id.sv_active, "field 'svActive'", StatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbActive = null;
    target.smflActive = null;
    target.rlWebActive = null;
    target.btnCloseWeb = null;
    target.svActive = null;

    closeWebView.setOnClickListener(null);
    closeWebView = null;
  }
}
