/*
 * Finds the status view, refresh layout and content list in the fragment's root view and stores
 * them on the fragment. unbind() sets them back to null and throws if it runs twice.
 */
package com.dorrelix.mine.function.msg.notice;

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
 * Binds NoticeFragment's views to module_mine_frag_notice.
 */
public class NoticeFragment_ViewBinding implements Unbinder {
  private NoticeFragment target;

  @UiThread
  public NoticeFragment_ViewBinding(final NoticeFragment target, View source) {
    this.target = target;

    // These ids (status_view, refresh_layout, rv_content) use snake case, unlike the follow
    // layout's statusView, refreshLayout and rv_msg.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", StatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first, so the second unbind() call throws.
    this.target = null;

    target.statusView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
