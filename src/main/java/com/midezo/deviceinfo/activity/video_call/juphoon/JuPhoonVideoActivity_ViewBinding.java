/*
 * Connects the call screen's layout to JuPhoonVideoActivity through Butter Knife. The constructor
 * looks up each required view under the source view and stores it in the activity's field. For
 * seven of those views it also installs a debounced listener that calls the activity's handler,
 * and it keeps those seven views here. unbind undoes this in a fixed order: it drops the target,
 * nulls every activity field, then detaches and forgets each listener view. A second unbind
 * throws, and a missing or wrongly typed view makes the constructor throw.
 */
package com.midezo.deviceinfo.activity.video_call.juphoon;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.customview.MyDragFrameLayout;

/**
 * Binds JuPhoonVideoActivity's views and its seven click handlers (hang-up before and after the
 * call is answered, pick up, refuse, mute, switch camera / hands-free, and a tap on the video).
 */
public class JuPhoonVideoActivity_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, which is what makes a second unbind fail.
   */
  private JuPhoonVideoActivity target;

  /**
   * The clickable views are held separately because unbind nulls the activity's fields before it
   * clears listeners, and it still needs the views at that point.
   */
  private View viewRlVideos;

  private View viewIvCallInPickUp;

  private View viewIvCallInHandUp;

  private View viewIvHandDown;

  private View viewIvMuteAudio;

  private View viewIvSwitvhCamera;

  private View viewIvCallOutHandUp;

  @UiThread
  public JuPhoonVideoActivity_ViewBinding(JuPhoonVideoActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JuPhoonVideoActivity_ViewBinding(final JuPhoonVideoActivity target, View source) {
    // The listeners capture the final parameter, not this field, so clearing this field alone
    // would not release the activity; unbind also removes the listeners.
    this.target = target;

    View view;
    // The quoted text only describes the field in the exception thrown when the view is absent or
    // has another type.
    target.largeWindow = Utils.findRequiredViewAsType(source, R.id.fl_large_window, "field 'largeWindow'", FrameLayout.class);
    target.smallWindow = Utils.findRequiredViewAsType(source, R.id.fragment_container_small_window, "field 'smallWindow'", MyDragFrameLayout.class);
    // The view is looked up and cast in two steps because the same view is both stored in the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_videos, "field 'rlVideos' and method 'showControl'");
    target.rlVideos = Utils.castView(view, R.id.rl_videos, "field 'rlVideos'", RelativeLayout.class);
    viewRlVideos = view;
    // The listener is debounced, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A tap anywhere on the video area asks the activity to show its controls.
        target.showControl();
      }
    });
    // Fields with no handler are looked up and cast in a single call.
    target.callConnectingLayout = Utils.findRequiredViewAsType(source, R.id.rl_call_connecting, "field 'callConnectingLayout'", RelativeLayout.class);
    target.llControlOption = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'llControlOption'", LinearLayout.class);
    target.timeChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'timeChronometer'", TextView.class);
    target.callInLayout = Utils.findRequiredViewAsType(source, R.id.rl_video_in, "field 'callInLayout'", RelativeLayout.class);
    target.rivCallInHeader = Utils.findRequiredViewAsType(source, R.id.riv_call_in_header, "field 'rivCallInHeader'", RoundedImageView.class);
    target.tvCallInTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_in, "field 'tvCallInTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pick_up, "field 'ivCallInPickUp' and method 'onCallInPickUp'");
    target.ivCallInPickUp = Utils.castView(view, R.id.iv_pick_up, "field 'ivCallInPickUp'", ImageView.class);
    viewIvCallInPickUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCallInPickUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hand_up, "field 'ivCallInHandUp' and method 'onCallInHandUp'");
    target.ivCallInHandUp = Utils.castView(view, R.id.iv_hand_up, "field 'ivCallInHandUp'", ImageView.class);
    viewIvCallInHandUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCallInHandUp();
      }
    });
    target.callOutLayout = Utils.findRequiredViewAsType(source, R.id.rl_video_out, "field 'callOutLayout'", RelativeLayout.class);
    target.rivCallOutHeader = Utils.findRequiredViewAsType(source, R.id.riv_call_out_header, "field 'rivCallOutHeader'", RoundedImageView.class);
    target.tvCallOutTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_out, "field 'tvCallOutTitle'", TextView.class);
    // Unlike the incoming pick-up and hang-up handlers, this handler, the mute handler and the
    // camera handler receive the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_hand_down, "field 'ivHandDown' and method 'onEncCallClicked'");
    target.ivHandDown = Utils.castView(view, R.id.iv_hand_down, "field 'ivHandDown'", ImageView.class);
    viewIvHandDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEncCallClicked(v);
      }
    });
    // The voice-call name and avatar are bound along with the video views, so the same layout must
    // contain them.
    target.tvVoiceName = Utils.findRequiredViewAsType(source, R.id.tv_voice_name, "field 'tvVoiceName'", TextView.class);
    target.rivVoiceHeader = Utils.findRequiredViewAsType(source, R.id.riv_header_voice, "field 'rivVoiceHeader'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_mute_audio, "field 'ivMuteAudio' and method 'onLocalAudioMuteClicked'");
    target.ivMuteAudio = Utils.castView(view, R.id.iv_mute_audio, "field 'ivMuteAudio'", ImageView.class);
    viewIvMuteAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocalAudioMuteClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_camera, "field 'ivSwitvhCamera' and method 'onSwitchCameraClicked'");
    target.ivSwitvhCamera = Utils.castView(view, R.id.iv_switch_camera, "field 'ivSwitvhCamera'", ImageView.class);
    viewIvSwitvhCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchCameraClicked(v);
      }
    });
    target.tvSwitchCamera = Utils.findRequiredViewAsType(source, R.id.tv_switch_camera, "field 'tvSwitchCamera'", TextView.class);
    // The outgoing-call layout's end button maps to onAppHandUp, not to onEncCallClicked.
    view = Utils.findRequiredView(source, R.id.iv_end_call_out, "field 'ivCallOutHandUp' and method 'onAppHandUp'");
    target.ivCallOutHandUp = Utils.castView(view, R.id.iv_end_call_out, "field 'ivCallOutHandUp'", ImageView.class);
    viewIvCallOutHandUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAppHandUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JuPhoonVideoActivity target = this.target;
    // This check comes first so nothing is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity sees null in every bound field, so code that still runs afterwards
    // must not touch them.
    target.largeWindow = null;
    target.smallWindow = null;
    target.rlVideos = null;
    target.callConnectingLayout = null;
    target.llControlOption = null;
    target.timeChronometer = null;
    target.callInLayout = null;
    target.rivCallInHeader = null;
    target.tvCallInTitle = null;
    target.ivCallInPickUp = null;
    target.ivCallInHandUp = null;
    target.callOutLayout = null;
    target.rivCallOutHeader = null;
    target.tvCallOutTitle = null;
    target.ivHandDown = null;
    target.tvVoiceName = null;
    target.rivVoiceHeader = null;
    target.ivMuteAudio = null;
    target.ivSwitvhCamera = null;
    target.tvSwitchCamera = null;
    target.ivCallOutHandUp = null;

    // Removing each listener takes the anonymous class, which holds the activity, off the view.
    viewRlVideos.setOnClickListener(null);
    viewRlVideos = null;
    viewIvCallInPickUp.setOnClickListener(null);
    viewIvCallInPickUp = null;
    viewIvCallInHandUp.setOnClickListener(null);
    viewIvCallInHandUp = null;
    viewIvHandDown.setOnClickListener(null);
    viewIvHandDown = null;
    viewIvMuteAudio.setOnClickListener(null);
    viewIvMuteAudio = null;
    viewIvSwitvhCamera.setOnClickListener(null);
    viewIvSwitvhCamera = null;
    viewIvCallOutHandUp.setOnClickListener(null);
    // After this the binding holds no views and no activity.
    viewIvCallOutHandUp = null;
  }
}
