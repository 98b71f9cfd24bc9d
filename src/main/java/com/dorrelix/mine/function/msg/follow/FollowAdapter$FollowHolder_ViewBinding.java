/*
 * Finds each view of one follow-request row in the inflated item and stores it on the holder, then
 * clears those fields in unbind(). A lookup throws if its id is missing from the row or points to
 * a view of another type. unbind() works once; a second call throws.
 */
package com.dorrelix.mine.function.msg.follow;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorrelix.mine.R;

/**
 * Binds one follow-request row (module_mine_item_follow*).
 */
public class FollowAdapter$FollowHolder_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until the first unbind(), and the guard in unbind() depends
   * on that.
   */
  private FollowAdapter.FollowHolder target;

  @UiThread
  public FollowAdapter$FollowHolder_ViewBinding(final FollowAdapter.FollowHolder target, View source) {
    this.target = target;

    target.ivMsgUnread = Utils.findRequiredViewAsType(source, R.id.iv_msg_unread, "field 'ivMsgUnread'", ImageView.class);
    target.ivSelectDot = Utils.findRequiredViewAsType(source, R.id.iv_select_dot, "field 'ivSelectDot'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mTvViceMsg = Utils.findRequiredViewAsType(source, R.id.tv_vice_msg, "field 'mTvViceMsg'", TextView.class);
    // The agree and refuse views must be Button widgets in the row layout, or these lookups fail.
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnAgree'", Button.class);
    target.btnRefuse = Utils.findRequiredViewAsType(source, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowAdapter.FollowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a repeated unbind() reaches the exception rather than
    // running again.
    this.target = null;

    target.ivMsgUnread = null;
    target.ivSelectDot = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvMsg = null;
    target.mTvViceMsg = null;
    target.btnAgree = null;
    target.btnRefuse = null;
  }
}
