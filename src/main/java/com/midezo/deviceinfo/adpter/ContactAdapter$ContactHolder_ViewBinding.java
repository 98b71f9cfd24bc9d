/*
 * Wires the nine view fields of a ContactAdapter.ContactHolder to the views inside one inflated
 * contact row, then clears them again in unbind. The constructor looks up each field by its
 * resource id under the given source view. unbind nulls the same nine fields, so the holder keeps
 * no view references afterwards. Bind once and unbind once: the held target records whether the
 * bindings are still live.
 */
package com.midezo.deviceinfo.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;
import com.lk.baselibrary.customview.CircleImageView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ContactAdapter$ContactHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private ContactAdapter.ContactHolder target;

  @UiThread
  public ContactAdapter$ContactHolder_ViewBinding(ContactAdapter.ContactHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not of the
    // requested class, and the message names the field.
    target.rivHead = Utils.findRequiredViewAsType(source, R.id.address_book_riv_head, "field 'rivHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.address_book_tv_name, "field 'tvName'", TextView.class);
    target.tvSubName = Utils.findRequiredViewAsType(source, R.id.address_book_tv_sub_name, "field 'tvSubName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.address_book_tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.rlHolderContact = Utils.findRequiredViewAsType(source, R.id.rl_holder_contact, "field 'rlHolderContact'", RelativeLayout.class);
    target.ivSelectDot = Utils.findRequiredViewAsType(source, R.id.iv_isselect_delete, "field 'ivSelectDot'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.address_book_tv_number, "field 'tvNumber'", TextView.class);
    target.civType = Utils.findRequiredViewAsType(source, R.id.address_book_iv_right, "field 'civType'", CircleImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactAdapter.ContactHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivHead = null;
    target.tvName = null;
    target.tvSubName = null;
    target.tvPhoneNumber = null;
    target.rlHolderContact = null;
    target.ivSelectDot = null;
    target.tvNumber = null;
    target.civType = null;
    target.ivRight = null;
  }
}
