/*
 * Connects a DeviceStoryAdapter.DeviceStoryHolder to the views of one story row: the play toggle,
 * share icon, title, author and wave animation. unbind clears those five fields again. Constructor
 * lookups throw when an id is missing from the row or the view is not of the expected class, such
 * as ProgressToggleButton or AudioWaveView.
 */
package com.midezo.deviceinfo.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.customview.AudioWaveView;
import com.midezo.deviceinfo.customview.ProgressToggleButton;

public class DeviceStoryAdapter$DeviceStoryHolder_ViewBinding implements Unbinder {
  private DeviceStoryAdapter.DeviceStoryHolder target;

  @UiThread
  public DeviceStoryAdapter$DeviceStoryHolder_ViewBinding(DeviceStoryAdapter.DeviceStoryHolder target,
      View source) {
    this.target = target;

    target.ptbPlayer = Utils.findRequiredViewAsType(source, R.id.iv_story_player, "field 'ptbPlayer'", ProgressToggleButton.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_story_share, "field 'ivShare'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_story_title, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_story_author, "field 'tvAuthor'", TextView.class);
    target.audioWaveView = Utils.findRequiredViewAsType(source, R.id.awv_player, "field 'audioWaveView'", AudioWaveView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceStoryAdapter.DeviceStoryHolder target = this.target;
    // target is nulled before the fields, so a second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptbPlayer = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.audioWaveView = null;
  }
}
