/*
 * Abstract binding for the voice-call bar. It exposes the silence, cancel and handFree buttons,
 * keeps the two int variables, and provides static inflate and bind factories for
 * R.layout.video_bottom_calling_voice. Every factory ends in DataBindingUtil.inflate or
 * ViewDataBinding.bind, and the library returns the concrete subclass tied to that layout id. The
 * setters are abstract, while the getters read the protected fields directly.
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
 * Binding for R.layout.video_bottom_calling_voice, the bottom bar of an voice call (waiting or talking). It holds phoneStatus and
 * phoneType; ActivityVideoBinding decides when its root is visible.
 */
public abstract class VideoBottomCallingVoiceBinding extends ViewDataBinding {
  /**
   * Assigned once by the subclass constructor from the mapped view slots; final, so they always
   * refer to the views of this inflation.
   */
  @NonNull
  public final VideoButtonView silence;

  @NonNull
  public final VideoButtonView cancel;

  @NonNull
  public final VideoButtonView handFree;

  @Bindable
  protected int mPhoneStatus;

  @Bindable
  protected int mPhoneType;

  /**
   * The observable field count is forwarded to ViewDataBinding unchanged; the three buttons arrive
   * already cast from the mapped slots.
   */
  protected VideoBottomCallingVoiceBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, VideoButtonView silence, VideoButtonView cancel, VideoButtonView handFree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.silence = silence;
    this.cancel = cancel;
    this.handFree = handFree;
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
  public static VideoBottomCallingVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent may be null when no app-wide component was set; the overload below
    // accepts that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoBottomCallingVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false a non-null root only supplies layout params; with true the bar is
    // also added to root.
    return DataBindingUtil.<VideoBottomCallingVoiceBinding>inflate(inflater, R.layout.video_bottom_calling_voice, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static VideoBottomCallingVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoBottomCallingVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root view's layout_ attributes are not applied until the caller adds the
    // view to a container.
    return DataBindingUtil.<VideoBottomCallingVoiceBinding>inflate(inflater, R.layout.video_bottom_calling_voice, null, false, bindingComponent);
  }

  public static VideoBottomCallingVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static VideoBottomCallingVoiceBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from this layout instead of inflating another; the cast relies
    // on the library choosing the class by layout id.
    return (VideoBottomCallingVoiceBinding)bind(bindingComponent, view, R.layout.video_bottom_calling_voice);
  }
}
