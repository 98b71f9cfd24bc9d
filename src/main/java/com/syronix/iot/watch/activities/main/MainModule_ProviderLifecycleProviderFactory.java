/*
 * Wraps MainModule.providerLifecycleProvider() as a Factory. get() calls the module each time and
 * throws if it returns null, while the static proxy calls the module without that check.
 */
package com.syronix.iot.watch.activities.main;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProviderLifecycleProviderFactory
    implements Factory<LifecycleProvider<ActivityEvent>> {
  private final MainModule module;

  public MainModule_ProviderLifecycleProviderFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    // The module returns the lifecycle provider given to its constructor, so a null passed there
    // first surfaces here as an exception.
    return Preconditions.checkNotNull(
        module.providerLifecycleProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LifecycleProvider<ActivityEvent>> create(MainModule module) {
    return new MainModule_ProviderLifecycleProviderFactory(module);
  }

  /** Proxies {@link MainModule#providerLifecycleProvider()}. */
  public static LifecycleProvider<ActivityEvent> proxyProviderLifecycleProvider(MainModule instance) {
    return instance.providerLifecycleProvider();
  }
}
