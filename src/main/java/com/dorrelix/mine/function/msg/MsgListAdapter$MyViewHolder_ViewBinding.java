package com.dorrelix.mine.function.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorrelix.mine.R;

/**
 * Binds one alarm-message row (module_mine_item_msg*).
 */
public class MsgListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MsgListAdapter.MyViewHolder target;

  @UiThread
  public MsgListAdapter$MyViewHolder_ViewBinding(final MsgListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.ivMsgUnread = Utils.findRequiredViewAsType(source, R.id.iv_msg_unread, "field 'ivMsgUnread'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.ivSelectDot = Utils.findRequiredViewAsType(source, R.id.select_dot, "field 'ivSelectDot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.ivMsgUnread = null;
    target.mTvTitle = null;
    target.mTvMsg = null;
    target.ivSelectDot = null;
  }
}
