package com.dorrelix.mine.function.home;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorrelix.mine.R;

/**
 * Binds one row of the older mine list (module_mine_item_mine_list).
 */
public class HomeListHolder_ViewBinding implements Unbinder {
  private HomeListHolder target;

  @UiThread
  public HomeListHolder_ViewBinding(HomeListHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
  }
}
