/*
 * Connects LoveRewardActivity's fields and click methods to the views in its layout. The
 * constructor finds each required view by id, stores it in the activity field and attaches a
 * debouncing click listener that calls the matching method: add, subtract or send. It also keeps
 * its own reference to each clickable view so that unbind can detach those listeners later. unbind
 * clears the activity fields and the listeners, and it may run only once per binding.
 */
package com.midezo.deviceinfo.activity.love_reward;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;
import com.lk.baselibrary.customview.FilletButton;

public class LoveRewardActivity_ViewBinding implements Unbinder {
  private LoveRewardActivity target;

  /**
   * Holds the add button so that its click listener can be removed in unbind.
   */
  private View view2131427830;

  private View view2131427889;

  private View view2131427750;

  @UiThread
  public LoveRewardActivity_ViewBinding(LoveRewardActivity target) {
    // Uses the window's decor view as the root, so a search from there finds any id in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoveRewardActivity_ViewBinding(final LoveRewardActivity target, View source) {
    this.target = target;

    View view;
    // The quoted field and method names are used in the error message if the view is missing or
    // has the wrong type.
    target.tvRewardCount = Utils.findRequiredViewAsType(source, R.id.tv_reward_count, "field 'tvRewardCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_reward, "field 'ivAddReward' and method 'addReward'");
    target.ivAddReward = Utils.castView(view, R.id.iv_add_reward, "field 'ivAddReward'", ImageView.class);
    view2131427830 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a fast double tap does not
    // step the counter twice or send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addReward();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_subtract_reward, "field 'ivSubTractReward' and method 'subtractReward'");
    target.ivSubTractReward = Utils.castView(view, R.id.iv_subtract_reward, "field 'ivSubTractReward'", ImageView.class);
    view2131427889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subtractReward();
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_send_reward, "field 'fbSendReward' and method 'sendReward'");
    target.fbSendReward = Utils.castView(view, R.id.fb_send_reward, "field 'fbSendReward'", FilletButton.class);
    view2131427750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendReward();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoveRewardActivity target = this.target;
    // The target is set to null on the first unbind, so a second call throws here instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRewardCount = null;
    target.ivAddReward = null;
    target.ivSubTractReward = null;
    target.fbSendReward = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous click handlers.
    view2131427830.setOnClickListener(null);
    view2131427830 = null;
    view2131427889.setOnClickListener(null);
    view2131427889 = null;
    view2131427750.setOnClickListener(null);
    view2131427750 = null;


  }
}
