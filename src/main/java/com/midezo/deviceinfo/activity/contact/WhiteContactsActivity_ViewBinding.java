/*
 * Connects WhiteContactsActivity to its layout. It looks up six views by id and assigns them to
 * the activity's fields. It attaches debounced click listeners that call addWhiteContact,
 * cancelSelect and deleteWhiteContact(View). The three clicked views are kept in fields, so unbind
 * can detach their listeners and null every reference.
 */
package com.midezo.deviceinfo.activity.contact;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

public class WhiteContactsActivity_ViewBinding implements Unbinder {
  private WhiteContactsActivity target;

  private View view7f0802a2;

  private View view7f0801e4;

  private View view7f0801e5;

  @UiThread
  public WhiteContactsActivity_ViewBinding(WhiteContactsActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WhiteContactsActivity_ViewBinding(final WhiteContactsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description when the id is missing or
    // the view has another type.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'mEmptyView'", TextView.class);
    target.mWhiteContactsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_white_contacts, "field 'mWhiteContactsRecyclerView'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_white_contact_tip, "field 'tvTip'", TextView.class);
    target.tvDelTip = Utils.findRequiredViewAsType(source, R.id.tv_white_contact_del_tip, "field 'tvDelTip'", TextView.class);
    target.mViewDelContact = Utils.findRequiredView(source, R.id.view_del_contact, "field 'mViewDelContact'");
    // The add button is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_add_white_contact, "field 'mBtnAddContact' and method 'addWhiteContact'");
    target.mBtnAddContact = Utils.castView(view, R.id.btn_add_white_contact, "field 'mBtnAddContact'", Button.class);
    view7f0802a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addWhiteContact(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_select, "method 'cancelSelect'");
    view7f0801e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del_white_contact, "method 'deleteWhiteContact'");
    view7f0801e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteWhiteContact(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteContactsActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mWhiteContactsRecyclerView = null;
    target.tvTip = null;
    target.tvDelTip = null;
    target.mViewDelContact = null;
    target.mBtnAddContact = null;

    // Listeners are removed before the view references are dropped, so the views no longer reach
    // the activity.
    view7f0802a2.setOnClickListener(null);
    view7f0802a2 = null;
    view7f0801e4.setOnClickListener(null);
    view7f0801e4 = null;
    view7f0801e5.setOnClickListener(null);
    view7f0801e5 = null;
  }
}
