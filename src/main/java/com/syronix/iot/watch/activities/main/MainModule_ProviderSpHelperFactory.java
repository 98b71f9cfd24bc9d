/*
 * Wraps MainModule.providerSpHelper() as a Factory. get() builds an SpHelper through the module on
 * each call and rejects null, and the static proxy skips that check. Caching happens only where
 * DaggerMainComponent wraps this factory.
 */
package com.syronix.iot.watch.activities.main;

import com.lk.baselibrary.utils.SpHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProviderSpHelperFactory implements Factory<SpHelper> {
  private final MainModule module;

  public MainModule_ProviderSpHelperFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public SpHelper get() {
    return Preconditions.checkNotNull(
        module.providerSpHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SpHelper> create(MainModule module) {
    return new MainModule_ProviderSpHelperFactory(module);
  }

  /** Proxies {@link MainModule#providerSpHelper()}. */
  public static SpHelper proxyProviderSpHelper(MainModule instance) {
    return instance.providerSpHelper();
  }
}
