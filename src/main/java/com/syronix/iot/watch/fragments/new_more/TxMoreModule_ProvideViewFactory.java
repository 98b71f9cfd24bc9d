/*
 * Dagger factory that supplies IBaseView from a TxMoreModule. It calls provideView again on every
 * get() without caching the result. create wraps a module in a new factory instance.
 */
package com.syronix.iot.watch.fragments.new_more;

import com.midezo.deviceinfo.base.mvp.IBaseView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes the module's view to the graph; a null view throws at get().
 */
public final class TxMoreModule_ProvideViewFactory implements Factory<IBaseView> {
  private final TxMoreModule module;

  public TxMoreModule_ProvideViewFactory(TxMoreModule module) {
    this.module = module;
  }

  @Override
  public IBaseView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call returns a distinct factory, even for the same module.
   */
  public static Factory<IBaseView> create(TxMoreModule module) {
    return new TxMoreModule_ProvideViewFactory(module);
  }
}
