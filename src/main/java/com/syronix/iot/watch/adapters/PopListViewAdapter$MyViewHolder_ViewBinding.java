/*
 * Wires the three views of a PopListViewAdapter.MyViewHolder to its fields, and clears them again
 * on unbind. The constructor looks each view up in the source view by id and checks its type,
 * failing with a message that names the field when a view is absent or of the wrong type.
 */
package com.syronix.iot.watch.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syronix.iot.watch.R;

public class PopListViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PopListViewAdapter.MyViewHolder target;

  @UiThread
  public PopListViewAdapter$MyViewHolder_ViewBinding(PopListViewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_child_header, "field 'ivHead'", RoundedImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_child_nick, "field 'tvNick'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'view'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopListViewAdapter.MyViewHolder target = this.target;
    // unbind may run only once: the target is dropped here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNick = null;
    target.view = null;
  }
}
