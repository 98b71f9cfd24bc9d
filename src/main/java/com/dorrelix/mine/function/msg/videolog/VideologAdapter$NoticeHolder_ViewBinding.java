/*
 * Finds the selection dot, unread marker, title, time and message views of one call-log row and
 * stores them on the holder. Any missing or mistyped id makes the constructor throw. unbind()
 * clears the fields and throws if called twice.
 */
package com.dorrelix.mine.function.msg.videolog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorrelix.mine.R;

/**
 * Binds one call-log row (module_mine_item_notice*).
 */
public class VideologAdapter$NoticeHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); the guard in unbind() relies on this.
   */
  private VideologAdapter.NoticeHolder target;

  @UiThread
  public VideologAdapter$NoticeHolder_ViewBinding(final VideologAdapter.NoticeHolder target, View source) {
    this.target = target;

    target.ivSelectDot = Utils.findRequiredViewAsType(source, R.id.iv_select_dot, "field 'ivSelectDot'", ImageView.class);
    target.ivMsgUnread = Utils.findRequiredViewAsType(source, R.id.iv_msg_unread, "field 'ivMsgUnread'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideologAdapter.NoticeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a second unbind() throws rather than repeating.
    this.target = null;

    target.ivSelectDot = null;
    target.ivMsgUnread = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvMsg = null;
  }
}
