/*
 * Supplies the module's SpHelper to the injector. get rejects a null result with an explanatory
 * NullPointerException, while proxyProvidesSpHelper returns whatever the module gives, null
 * included.
 */
package com.syronix.iot.watch.activities.splash;

import com.lk.baselibrary.utils.SpHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProvidesSpHelperFactory implements Factory<SpHelper> {
  private final SplashModule module;

  public SplashModule_ProvidesSpHelperFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SpHelper get() {
    return Preconditions.checkNotNull(
        module.providesSpHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SpHelper> create(SplashModule module) {
    return new SplashModule_ProvidesSpHelperFactory(module);
  }

  /** Proxies {@link SplashModule#providesSpHelper()}. */
  public static SpHelper proxyProvidesSpHelper(SplashModule instance) {
    return instance.providesSpHelper();
  }
}
