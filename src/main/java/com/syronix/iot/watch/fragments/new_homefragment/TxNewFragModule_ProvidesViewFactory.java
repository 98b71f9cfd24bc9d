/*
 * Dagger factory for the home tab's view. get() calls providesView on the stored TxNewFragModule
 * each time and throws if it returns null. create builds a new factory around a module.
 */
package com.syronix.iot.watch.fragments.new_homefragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TxNewFragModule_ProvidesViewFactory implements Factory<TxNewHomeFragContract.TxNewFragView> {
  private final TxNewFragModule module;

  public TxNewFragModule_ProvidesViewFactory(TxNewFragModule module) {
    this.module = module;
  }

  @Override
  public TxNewHomeFragContract.TxNewFragView get() {
    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TxNewHomeFragContract.TxNewFragView> create(TxNewFragModule module) {
    return new TxNewFragModule_ProvidesViewFactory(module);
  }

  /**
   * Skips the null check that get() applies, so a null view is returned as is.
   */
  public static TxNewHomeFragContract.TxNewFragView proxyProvidesView(TxNewFragModule instance) {
    return instance.providesView();
  }
}
