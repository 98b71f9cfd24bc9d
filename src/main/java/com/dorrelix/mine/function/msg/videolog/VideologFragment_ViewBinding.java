/*
 * Finds the refresh layout, content list and status view in the fragment's root view and stores
 * them on the fragment. unbind() sets them to null and throws on a second call.
 */
package com.dorrelix.mine.function.msg.videolog;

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
 * Binds VideologFragment's views to module_mine_frag_notice, the layout it inflates.
 */
public class VideologFragment_ViewBinding implements Unbinder {
  private VideologFragment target;

  @UiThread
  public VideologFragment_ViewBinding(final VideologFragment target, View source) {
    this.target = target;

    // These ids match the notice fragment's (refresh_layout, rv_content, status_view), so both
    // fragments can use the same layout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", StatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideologFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a repeated unbind() fails fast.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.statusView = null;
  }
}
