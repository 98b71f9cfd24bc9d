/*
 * Dagger factory for the HomeFrgContract.View that HomeFrgModule supplies. get() calls
 * providesView and throws a NullPointerException on a null result. proxyProvidesView makes the
 * same call without that check.
 */
package com.syronix.iot.watch.fragments.homefragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeFrgModule_ProvidesViewFactory implements Factory<HomeFrgContract.View> {
  private final HomeFrgModule module;

  public HomeFrgModule_ProvidesViewFactory(HomeFrgModule module) {
    this.module = module;
  }

  @Override
  public HomeFrgContract.View get() {
    return Preconditions.checkNotNull(
        module.providesView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeFrgContract.View> create(HomeFrgModule module) {
    return new HomeFrgModule_ProvidesViewFactory(module);
  }

  /** Proxies {@link HomeFrgModule#providesView()}. */
  public static HomeFrgContract.View proxyProvidesView(HomeFrgModule instance) {
    return instance.providesView();
  }
}
