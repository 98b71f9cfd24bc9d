/*
 * Connects the video call screen's views to VideoCallActivity's fields. Clicks on btn_renew and
 * f_video_call both go to the single onVideoClick handler, which receives the clicked view so that
 * it can tell the two apart. The two clickable views are kept privately so that unbind, which may
 * run only once, can remove their listeners after nulling every field.
 */
package com.midezo.deviceinfo.activity.video_call;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;
import com.lk.baselibrary.customview.FilletButton;
import com.makeramen.roundedimageview.RoundedImageView;

public class VideoCallActivity_ViewBinding implements Unbinder {
  private VideoCallActivity target;

  private View view7f0b00c1;

  private View view7f0b019f;

  @UiThread
  public VideoCallActivity_ViewBinding(VideoCallActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCallActivity_ViewBinding(final VideoCallActivity target, View source) {
    this.target = target;

    View view;
    target.rivVideoHeader = Utils.findRequiredViewAsType(source, R.id.riv_video_header, "field 'rivVideoHeader'", RoundedImageView.class);
    target.tvNickVideo = Utils.findRequiredViewAsType(source, R.id.tv_video_nick, "field 'tvNickVideo'", TextView.class);
    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_overtime, "field 'tvOverTime'", TextView.class);
    target.llReNew = Utils.findRequiredViewAsType(source, R.id.ll_renew, "field 'llReNew'", LinearLayout.class);
    // The cast is checked against LinearLayout, the field's type, so a different view type under
    // btn_renew makes binding fail.
    view = Utils.findRequiredView(source, R.id.btn_renew, "field 'btnRenew' and method 'onVideoClick'");
    target.btnRenew = Utils.castView(view, R.id.btn_renew, "field 'btnRenew'", LinearLayout.class);
    view7f0b00c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.f_video_call, "field 'fbVideoCall' and method 'onVideoClick'");
    target.fbVideoCall = Utils.castView(view, R.id.f_video_call, "field 'fbVideoCall'", FilletButton.class);
    view7f0b019f = view;
    // Same handler as btn_renew, so onVideoClick must branch on the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoClick(v);
      }
    });
    target.rvFamilyVideo = Utils.findRequiredViewAsType(source, R.id.rv_family_video_list, "field 'rvFamilyVideo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCallActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivVideoHeader = null;
    target.tvNickVideo = null;
    target.tvOverTime = null;
    target.llReNew = null;
    target.btnRenew = null;
    target.fbVideoCall = null;
    target.rvFamilyVideo = null;

    // Listeners are detached through the saved references, since the matching fields were nulled
    // above.
    view7f0b00c1.setOnClickListener(null);
    view7f0b00c1 = null;
    view7f0b019f.setOnClickListener(null);
    view7f0b019f = null;
  }
}
