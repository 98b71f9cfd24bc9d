/*
 * Finds the refresh layout, status view and message list in the fragment's root view and stores
 * them on the fragment. unbind() sets them to null and throws if it is called a second time.
 */
package com.dorrelix.mine.function.msg.follow;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorrelix.mine.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lk.baselibrary.customview.StatusView;

/**
 * Binds FollowFragment's views to module_mine_frag_follow.
 */
public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  @UiThread
  public FollowFragment_ViewBinding(final FollowFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
    // The list id here is rv_msg, while the notice and call-log bindings use rv_content, so those
    // layouts cannot be swapped for this one.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first, so a second unbind() throws instead of clearing fields that are
    // already null.
    this.target = null;

    target.mRefreshLayout = null;
    target.statusView = null;
    target.mRecyclerView = null;
  }
}
