/*
 * Wraps MainModule.providesView() as a Factory. get() returns the view the module was built with
 * and throws if it is null, while the static proxy returns it unchecked.
 */
package com.syronix.iot.watch.activities.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidesViewFactory implements Factory<MainContract.View> {
  private final MainModule module;

  public MainModule_ProvidesViewFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainContract.View get() {
    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainContract.View> create(MainModule module) {
    return new MainModule_ProvidesViewFactory(module);
  }

  /** Proxies {@link MainModule#providesView()}. */
  public static MainContract.View proxyProvidesView(MainModule instance) {
    return instance.providesView();
  }
}
