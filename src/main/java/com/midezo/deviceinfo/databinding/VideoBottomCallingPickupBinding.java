/*
 * Holds typed references to five button views of the pickup bottom bar, plus two integer inputs,
 * phone status and phone type, whose setters a concrete subclass implements. The static inflate
 * and bind methods create an instance for R.layout.video_bottom_calling_pickup, either by
 * inflating it or by attaching to an existing view. Inside the call screen,
 * ActivityVideoBindingImpl passes its status to setPhoneStatus on each pass where status changed
 * or everything was invalidated, and it never sends the type. That parent shows this bar only for
 * type 1 with status 2.
 */
package com.midezo.deviceinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.video_call.tihu.VideoButtonView;

public abstract class VideoBottomCallingPickupBinding extends ViewDataBinding {
  @NonNull
  public final VideoButtonView muteVoice;

  @NonNull
  public final VideoButtonView selectCamera;

  @NonNull
  public final VideoButtonView shudown;

  @NonNull
  public final VideoButtonView switchVideo;

  @NonNull
  public final VideoButtonView toVoice;

  /**
   * Status as last set; getPhoneStatus returns it without causing a rebind.
   */
  @Bindable
  protected int mPhoneStatus;

  /**
   * Call type; of the two inputs, only status is forwarded here by the call screen binding.
   */
  @Bindable
  protected int mPhoneType;

  protected VideoBottomCallingPickupBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, VideoButtonView muteVoice, VideoButtonView selectCamera,
      VideoButtonView shudown, VideoButtonView switchVideo, VideoButtonView toVoice) {
    // Unlike the call screen binding, this one registers no nested bindings, and every argument is
    // a button view taken from the inflated layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.muteVoice = muteVoice;
    this.selectCamera = selectCamera;
    this.shudown = shudown;
    this.switchVideo = switchVideo;
    this.toVoice = toVoice;
  }

  public abstract void setPhoneStatus(int phoneStatus);

  public int getPhoneStatus() {
    return mPhoneStatus;
  }

  public abstract void setPhoneType(int phoneType);

  public int getPhoneType() {
    return mPhoneType;
  }

  @NonNull
  public static VideoBottomCallingPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends in DataBindingUtil.inflate with this layout; overloads that take
   * no component use the default one.
   */
  @NonNull
  public static VideoBottomCallingPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<VideoBottomCallingPickupBinding>inflate(inflater, R.layout.video_bottom_calling_pickup, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static VideoBottomCallingPickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoBottomCallingPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return DataBindingUtil.<VideoBottomCallingPickupBinding>inflate(inflater, R.layout.video_bottom_calling_pickup, null, false, bindingComponent);
  }

  public static VideoBottomCallingPickupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to an existing view from video_bottom_calling_pickup; the cast assumes the view came
   * from that layout.
   */
  public static VideoBottomCallingPickupBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (VideoBottomCallingPickupBinding)bind(bindingComponent, view, R.layout.video_bottom_calling_pickup);
  }
}
