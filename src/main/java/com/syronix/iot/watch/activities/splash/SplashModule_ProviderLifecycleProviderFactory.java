/*
 * Supplies the module's lifecycle provider to the injector and refuses a null result. get applies
 * that check, while proxyProviderLifecycleProvider calls the module method directly without it.
 * create is only a shorthand for the constructor.
 */
package com.syronix.iot.watch.activities.splash;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProviderLifecycleProviderFactory implements Factory<LifecycleProvider<ActivityEvent>> {
  private final SplashModule module;

  public SplashModule_ProviderLifecycleProviderFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    // A null from the module raises NullPointerException here with the quoted message, so
    // consumers of get never receive null.
    return Preconditions.checkNotNull(
        module.providerLifecycleProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LifecycleProvider<ActivityEvent>> create(SplashModule module) {
    return new SplashModule_ProviderLifecycleProviderFactory(module);
  }

  /** Proxies {@link SplashModule#providerLifecycleProvider()}. */
  public static LifecycleProvider<ActivityEvent> proxyProviderLifecycleProvider(SplashModule instance) {
    return instance.providerLifecycleProvider();
  }
}
