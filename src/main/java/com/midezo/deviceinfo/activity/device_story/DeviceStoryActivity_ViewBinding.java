/*
 * Binds DeviceStoryActivity's views with ButterKnife. The constructor finds each required view by
 * id in the source view, casts it and assigns it to the target's field, and routes clicks on the
 * switch icon to onStorySwitchClick. unbind reverses this by nulling the fields and detaching the
 * click listener, and it can succeed only once.
 */
package com.midezo.deviceinfo.activity.device_story;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.midezo.deviceinfo.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class DeviceStoryActivity_ViewBinding implements Unbinder {
  private DeviceStoryActivity target;

  private View ivStorySwitchView;

  @UiThread
  public DeviceStoryActivity_ViewBinding(DeviceStoryActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set when binding
    // happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceStoryActivity_ViewBinding(final DeviceStoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.iv_story_switch, "field 'ivStorySwitch' and method 'onStorySwitchClick'");
    target.ivStorySwitch = Utils.castView(view, R.id.iv_story_switch, "field 'ivStorySwitch'", ImageView.class);
    ivStorySwitchView = view;
    // The debouncing listener drops rapid repeat clicks, so one double tap does not flip the
    // switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStorySwitchClick(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_story_dream, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.fl_story_dream, "field 'mEmptyView'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.story_twinkling_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceStoryActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStorySwitch = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mRefreshLayout = null;

    // Detaching the listener stops the view from keeping a reference to the activity.
    ivStorySwitchView.setOnClickListener(null);
    ivStorySwitchView = null;
  }
}
