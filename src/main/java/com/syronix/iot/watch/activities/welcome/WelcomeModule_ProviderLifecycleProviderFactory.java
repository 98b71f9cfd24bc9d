/*
 * Turns WelcomeModule's lifecycle method into a Factory. Each get calls the module again and
 * rejects a null result, while the static proxy calls the method without that check.
 */
package com.syronix.iot.watch.activities.welcome;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WelcomeModule_ProviderLifecycleProviderFactory implements Factory<LifecycleProvider<ActivityEvent>> {
  private final WelcomeModule module;

  public WelcomeModule_ProviderLifecycleProviderFactory(WelcomeModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    // A null from the module throws NullPointerException here, so the presenter never receives a
    // null lifecycle through this factory.
    return Preconditions.checkNotNull(module.providerLifecycleProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LifecycleProvider<ActivityEvent>> create(WelcomeModule module) {
    return new WelcomeModule_ProviderLifecycleProviderFactory(module);
  }

  public static LifecycleProvider<ActivityEvent> proxyProviderLifecycleProvider(WelcomeModule instance) {
    return instance.providerLifecycleProvider();
  }
}
