/*
 * Supplies the module's splash view to the injector. get throws if providesView returns null, and
 * proxyProvidesView calls the same module method with no null check. The module returns one stored
 * view, so each call yields the same object.
 */
package com.syronix.iot.watch.activities.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProvidesViewFactory implements Factory<SplashContract.View> {
  private final SplashModule module;

  public SplashModule_ProvidesViewFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashContract.View get() {
    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashContract.View> create(SplashModule module) {
    return new SplashModule_ProvidesViewFactory(module);
  }

  /** Proxies {@link SplashModule#providesView()}. */
  public static SplashContract.View proxyProvidesView(SplashModule instance) {
    return instance.providesView();
  }
}
