/*
 * Binds the call screen layout to its views and to two integer inputs, phone status and phone
 * type, so callers reach each view through a typed field instead of looking it up. The static
 * inflate and bind methods create an instance for R.layout.activity_video, either by inflating it
 * or by attaching to an existing view. A concrete subclass implements the two setters and turns
 * the values into view visibility. Five fields hold nested bindings for included bottom bars. The
 * constructor registers each one as a contained binding, so that it rebinds and follows the
 * lifecycle together with this one.
 */
package com.midezo.deviceinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.midezo.deviceinfo.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welmelin.video.ui.widget.TouchMoveVideoSurfaceView;

public abstract class ActivityVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView callStatus;

  /**
   * Nested bottom bar binding; like the other four nested bars it gets phone status from the
   * concrete subclass on each pass instead of being bound by the caller.
   */
  @NonNull
  public final VideoBottomCallingBinding callVideo;

  @NonNull
  public final ConstraintLayout callView;

  @NonNull
  public final LinearLayout centerLl;

  @NonNull
  public final TouchMoveVideoSurfaceView decodeSurfaceView;

  @NonNull
  public final RoundedImageView fromIcon;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final VideoBottomCallingPickupBinding pickupVideo;

  @NonNull
  public final VideoBottomCallingFromBinding ringVideo;

  @NonNull
  public final VideoBottomCallingFromVoiceBinding ringVoice;

  @NonNull
  public final TouchMoveVideoSurfaceView surfaceView;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvCallTitle;

  @NonNull
  public final VideoBottomCallingVoiceBinding voiceContainer;

  /**
   * Current call status; getPhoneStatus only reads it, while the subclass setter also marks it
   * dirty and schedules a rebind.
   */
  @Bindable
  protected int mPhoneStatus;

  /**
   * Call type; of the nested bars only voiceContainer receives it, but the concrete subclass uses
   * it in every visibility decision.
   */
  @Bindable
  protected int mPhoneType;

  protected ActivityVideoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView callStatus, VideoBottomCallingBinding callVideo, ConstraintLayout callView,
      LinearLayout centerLl, TouchMoveVideoSurfaceView decodeSurfaceView,
      RoundedImageView fromIcon, ImageView ivSwitchCamera, TextView nameTv,
      VideoBottomCallingPickupBinding pickupVideo, VideoBottomCallingFromBinding ringVideo,
      VideoBottomCallingFromVoiceBinding ringVoice, TouchMoveVideoSurfaceView surfaceView,
      TextView timeTv, TextView tvCallTitle, VideoBottomCallingVoiceBinding voiceContainer) {
    // The views arrive already cast from the slot array that the subclass fills from the inflated
    // layout; _localFieldCount is the number of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.callStatus = callStatus;
    this.callVideo = callVideo;
    // Registering the nested binding makes it part of this binding, so its rebind requests go
    // through this one rather than running on their own.
    setContainedBinding(this.callVideo);
    this.callView = callView;
    this.centerLl = centerLl;
    this.decodeSurfaceView = decodeSurfaceView;
    this.fromIcon = fromIcon;
    this.ivSwitchCamera = ivSwitchCamera;
    this.nameTv = nameTv;
    this.pickupVideo = pickupVideo;
    setContainedBinding(this.pickupVideo);
    this.ringVideo = ringVideo;
    setContainedBinding(this.ringVideo);
    this.ringVoice = ringVoice;
    setContainedBinding(this.ringVoice);
    this.surfaceView = surfaceView;
    this.timeTv = timeTv;
    this.tvCallTitle = tvCallTitle;
    this.voiceContainer = voiceContainer;
    setContainedBinding(this.voiceContainer);
  }

  /**
   * Implemented by the subclass, which stores the value, sets a dirty bit and requests a rebind.
   */
  public abstract void setPhoneStatus(int phoneStatus);

  public int getPhoneStatus() {
    return mPhoneStatus;
  }

  public abstract void setPhoneType(int phoneType);

  public int getPhoneType() {
    return mPhoneType;
  }

  /**
   * Uses the default binding component; root supplies layout parameters and also becomes the
   * parent when attachToRoot is true.
   */
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityVideoBinding>inflate(inflater, R.layout.activity_video, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view to a hierarchy itself.
   */
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityVideoBinding>inflate(inflater, R.layout.activity_video, null, false, bindingComponent);
  }

  public static ActivityVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to a view already inflated from activity_video; the cast assumes the view came from
   * that layout.
   */
  public static ActivityVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityVideoBinding)bind(bindingComponent, view, R.layout.activity_video);
  }
}
