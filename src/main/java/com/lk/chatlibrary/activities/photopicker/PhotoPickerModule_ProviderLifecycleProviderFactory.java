/*
 * Wraps PhotoPickerModule.providerLifecycleProvider in a Dagger Factory, so a component can pass
 * the photo picker screen's lifecycle to whatever needs it. get() calls the module every time and
 * rejects null, while the static proxy calls the same method without that check.
 */
package com.lk.chatlibrary.activities.photopicker;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotoPickerModule_ProviderLifecycleProviderFactory
    implements Factory<LifecycleProvider<ActivityEvent>> {
  private final PhotoPickerModule module;

  public PhotoPickerModule_ProviderLifecycleProviderFactory(PhotoPickerModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providerLifecycleProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LifecycleProvider<ActivityEvent>>
      create(PhotoPickerModule module) {
    return new PhotoPickerModule_ProviderLifecycleProviderFactory(module);
  }

  /** Proxies {@link PhotoPickerModule#providerLifecycleProvider()}. */
  public static LifecycleProvider<ActivityEvent> proxyProviderLifecycleProvider(
      PhotoPickerModule instance) {
    return instance.providerLifecycleProvider();
  }
}
