/*
 * Connects TxNewHomeFragment's view fields to views found under a root view by resource ID. Clicks
 * on six of those views are routed to the fragment's optionsClick. The constructor looks up every
 * field, and unbind nulls them and detaches the six click listeners. A binding supports one unbind
 * only, and the target field doubles as the "still bound" marker.
 */
package com.syronix.iot.watch.fragments.new_homefragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lk.baselibrary.customview.CircleImageView;
import com.lk.baselibrary.customview.FilletButton;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;
import com.syronix.iot.watch.R;

public class TxNewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were cleared.
   */
  private TxNewHomeFragment target;

  /**
   * This and the five fields below keep each clickable view so unbind can remove its listener.
   */
  private View view7f09038d;

  private View view7f0902ef;

  private View view7f090249;

  private View view7f0903bd;

  private View view7f0902e2;

  private View view7f090426;

  @UiThread
  public TxNewHomeFragment_ViewBinding(final TxNewHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent or the view is not a TextView; the quoted
    // description names the field in that error.
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_remain_battery, "field 'tvBattery'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.last_location_time, "field 'tvLastTime'", TextView.class);
    // Clickable views take two steps, findRequiredView then castView, so the uncast View reference
    // can be kept for listener removal.
    view = Utils.findRequiredView(source, R.id.last_position_address_tv, "field 'tvLastAddress' and method 'optionsClick'");
    target.tvLastAddress = Utils.castView(view, R.id.last_position_address_tv, "field 'tvLastAddress'", TextView.class);
    view7f09038d = view;
    // A DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches optionsClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same optionsClick with the clicked view, so that method must
        // tell the sources apart from v.
        target.optionsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_child_header, "field 'ivHeader' and method 'optionsClick'");
    // castView throws if the view under this ID is not a CircleImageView.
    target.ivHeader = Utils.castView(view, R.id.iv_child_header, "field 'ivHeader'", CircleImageView.class);
    view7f0902ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionsClick(v);
      }
    });
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.iv_remain_battery, "field 'ivBattery'", ImageView.class);
    target.ivLocationType = Utils.findRequiredViewAsType(source, R.id.iv_location_type, "field 'ivLocationType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fill_bind_btn, "field 'filletButton' and method 'optionsClick'");
    // The bind button must be a FilletButton, or the cast fails.
    target.filletButton = Utils.castView(view, R.id.fill_bind_btn, "field 'filletButton'", FilletButton.class);
    view7f090249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionsClick(v);
      }
    });
    target.llBindView = Utils.findRequiredViewAsType(source, R.id.rl_bind_view, "field 'llBindView'", RelativeLayout.class);
    target.rlUnBindView = Utils.findRequiredViewAsType(source, R.id.rl_unbind, "field 'rlUnBindView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_watch, "field 'llAddWatch' and method 'optionsClick'");
    target.llAddWatch = Utils.castView(view, R.id.ll_add_watch, "field 'llAddWatch'", LinearLayout.class);
    view7f0903bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_or_change, "field 'ivAddOrChangeBaby' and method 'optionsClick'");
    target.ivAddOrChangeBaby = Utils.castView(view, R.id.iv_add_or_change, "field 'ivAddOrChangeBaby'", ImageView.class);
    view7f0902e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionsClick(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_home_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'llSign' and method 'optionsClick'");
    target.llSign = Utils.castView(view, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    view7f090426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionsClick(v);
      }
    });
    // Banner pager and indicator are bound separately; linking them is left to the fragment.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mViewPager'", BannerViewPager.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", IndicatorView.class);
    target.mFunRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fun, "field 'mFunRecyclerView'", RecyclerView.class);
    // The scroll container is the last lookup; any missing view above throws before the
    // constructor finishes.
    target.mMainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mMainView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local variable so the fields can still be cleared after this.target is
    // set to null.
    TxNewHomeFragment target = this.target;
    // A second unbind throws here instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views past the binding's lifetime.
    target.tvBattery = null;
    target.tvNickName = null;
    target.tvLastTime = null;
    target.tvLastAddress = null;
    target.ivHeader = null;
    target.ivBattery = null;
    target.ivLocationType = null;
    target.filletButton = null;
    target.llBindView = null;
    target.rlUnBindView = null;
    target.llAddWatch = null;
    target.ivAddOrChangeBaby = null;
    target.rlTitle = null;
    target.llSign = null;
    target.mViewPager = null;
    target.indicatorView = null;
    target.mFunRecyclerView = null;
    target.mMainView = null;

    // Each stored view has its listener removed before its reference is dropped, so old views stop
    // calling into the fragment.
    view7f09038d.setOnClickListener(null);
    view7f09038d = null;
    view7f0902ef.setOnClickListener(null);
    view7f0902ef = null;
    view7f090249.setOnClickListener(null);
    view7f090249 = null;
    view7f0903bd.setOnClickListener(null);
    view7f0903bd = null;
    view7f0902e2.setOnClickListener(null);
    view7f0902e2 = null;
    view7f090426.setOnClickListener(null);
    view7f090426 = null;
  }
}
