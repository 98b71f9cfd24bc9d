/*
 * Abstract binding for the incoming video-call bar. It publishes the pickup, refuse and toVoice
 * buttons, holds the two int variables, and offers static inflate and bind factories for
 * R.layout.video_bottom_calling_from. Every factory goes through DataBindingUtil.inflate or
 * ViewDataBinding.bind, and the library hands back the concrete subclass for that layout id. The
 * setters are abstract, while the getters return the protected fields as stored.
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

/**
 * Binding for R.layout.video_bottom_calling_from, the bottom bar of an incoming video call ringing. It holds phoneStatus and
 * phoneType; ActivityVideoBinding decides when its root is visible.
 */
public abstract class VideoBottomCallingFromBinding extends ViewDataBinding {
  /**
   * Assigned once by the subclass constructor from the mapped view slots, so they always point at
   * the views of this inflation.
   */
  @NonNull
  public final VideoButtonView pickup;

  @NonNull
  public final VideoButtonView refuse;

  @NonNull
  public final VideoButtonView toVoice;

  @Bindable
  protected int mPhoneStatus;

  @Bindable
  protected int mPhoneType;

  /**
   * The local field count goes straight to ViewDataBinding; the concrete subclass passes 0,
   * tracking no observable fields.
   */
  protected VideoBottomCallingFromBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, VideoButtonView pickup, VideoButtonView refuse, VideoButtonView toVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pickup = pickup;
    this.refuse = refuse;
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
  public static VideoBottomCallingFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent is null unless an app-wide component was set, and this parameter accepts
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoBottomCallingFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // A non-null root with attachToRoot false only supplies layout params; with true the bar is
    // also added to root.
    return DataBindingUtil.<VideoBottomCallingFromBinding>inflate(inflater, R.layout.video_bottom_calling_from, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static VideoBottomCallingFromBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoBottomCallingFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Without a parent, the root view's layout_ attributes are not applied until the caller adds
    // the view to a container.
    return DataBindingUtil.<VideoBottomCallingFromBinding>inflate(inflater, R.layout.video_bottom_calling_from, null, false, bindingComponent);
  }

  public static VideoBottomCallingFromBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static VideoBottomCallingFromBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated view of this layout instead of inflating again; the cast relies on
    // the library choosing the class by layout id.
    return (VideoBottomCallingFromBinding)bind(bindingComponent, view, R.layout.video_bottom_calling_from);
  }
}
