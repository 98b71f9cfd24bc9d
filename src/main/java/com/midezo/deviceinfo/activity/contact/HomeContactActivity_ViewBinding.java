/*
 * Connects a HomeContactActivity to its layout. The constructor finds the list, the add button,
 * the list container, the empty-state text and the tip text by id, stores them in the activity's
 * fields, and sends add-button clicks to onAppendClick through a debouncing listener. The button
 * is kept in view7f0b008f so unbind can detach that listener after clearing the fields.
 */
package com.midezo.deviceinfo.activity.contact;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

public class HomeContactActivity_ViewBinding implements Unbinder {
  private HomeContactActivity target;

  private View view7f0b008f;

  @UiThread
  public HomeContactActivity_ViewBinding(HomeContactActivity target) {
    // The decor view is the search root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeContactActivity_ViewBinding(final HomeContactActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.contact_rv_list, "field 'rvList'", RecyclerView.class);
    // One lookup serves both the appendFamilyBn field and the onAppendClick handler.
    view = Utils.findRequiredView(source, R.id.append_family, "field 'appendFamilyBn' and method 'onAppendClick'");
    target.appendFamilyBn = Utils.castView(view, R.id.append_family, "field 'appendFamilyBn'", Button.class);
    view7f0b008f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppendClick();
      }
    });
    target.homerylistontain = Utils.findRequiredViewAsType(source, R.id.home_rylist_contain, "field 'homerylistontain'", LinearLayout.class);
    target.noFamily = Utils.findRequiredViewAsType(source, R.id.no_list, "field 'noFamily'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_add_contact_tip, "field 'tipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeContactActivity target = this.target;
    // A second call throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.appendFamilyBn = null;
    target.homerylistontain = null;
    target.noFamily = null;
    target.tipTv = null;

    view7f0b008f.setOnClickListener(null);
    view7f0b008f = null;
  }
}
