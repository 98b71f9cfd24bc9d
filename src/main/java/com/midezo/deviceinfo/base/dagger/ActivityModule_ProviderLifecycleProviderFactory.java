/*
 * Dagger factory for the activity lifecycle binding. The component calls create once, and get()
 * reads the value from ActivityModule with a null check. The static proxy calls the module
 * directly and skips that check.
 */
package com.midezo.deviceinfo.base.dagger;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Reads the lifecycle from the module on every get(). A null from the module raises
 * NullPointerException here.
 */
public final class ActivityModule_ProviderLifecycleProviderFactory implements Factory<LifecycleProvider<ActivityEvent>> {
  private final ActivityModule module;

  public ActivityModule_ProviderLifecycleProviderFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    // The module is asked again on each call, but it returns its stored field, so every call
    // yields the same object.
    return Preconditions.checkNotNull(module.providerLifecycleProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LifecycleProvider<ActivityEvent>> create(ActivityModule module) {
    return new ActivityModule_ProviderLifecycleProviderFactory(module);
  }

  /**
   * Unlike get(), this has no null check, so a null reaches the caller.
   */
  public static LifecycleProvider<ActivityEvent> proxyProviderLifecycleProvider(ActivityModule instance) {
    return instance.providerLifecycleProvider();
  }
}
