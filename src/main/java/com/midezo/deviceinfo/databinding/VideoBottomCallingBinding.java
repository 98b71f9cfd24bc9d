/*
 * Abstract binding for the outgoing-call bar. It exposes the cancel and toVoice buttons and two
 * int variables, and offers static inflate and bind factories. Each factory ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.video_bottom_calling, and the
 * library returns the concrete subclass registered for that layout. The setters are abstract,
 * while the getters read the protected fields directly.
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
 * Binding for R.layout.video_bottom_calling, the bottom bar of an outgoing video call waiting for an answer. It holds phoneStatus and
 * phoneType; ActivityVideoBinding decides when its root is visible.
 */
public abstract class VideoBottomCallingBinding extends ViewDataBinding {
  /**
   * Set once by the subclass constructor from the mapped views; being final, they always refer to
   * the views of this inflation.
   */
  @NonNull
  public final VideoButtonView cancel;

  @NonNull
  public final VideoButtonView toVoice;

  @Bindable
  protected int mPhoneStatus;

  @Bindable
  protected int mPhoneType;

  /**
   * Passes the observable field count up to ViewDataBinding; the concrete subclass passes 0.
   */
  protected VideoBottomCallingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, VideoButtonView cancel, VideoButtonView toVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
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
  public static VideoBottomCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoBottomCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, a non-null root only supplies layout params; with true, the
    // inflated bar is also added to root.
    return DataBindingUtil.<VideoBottomCallingBinding>inflate(inflater, R.layout.video_bottom_calling, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static VideoBottomCallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoBottomCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<VideoBottomCallingBinding>inflate(inflater, R.layout.video_bottom_calling, null, false, bindingComponent);
  }

  public static VideoBottomCallingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static VideoBottomCallingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from this layout instead of inflating a new one; the cast
    // relies on the library choosing the class by layout id.
    return (VideoBottomCallingBinding)bind(bindingComponent, view, R.layout.video_bottom_calling);
  }
}
