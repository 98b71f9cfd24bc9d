/*
 * Dagger factory that hands HomeMoreModule's IBaseView to whatever in the graph asks for one,
 * calling provideView again on each get().
 */
package com.syronix.iot.watch.fragments.more;

import com.midezo.deviceinfo.base.mvp.IBaseView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes the module's view to the graph; a null view throws at get().
 */
public final class HomeMoreModule_ProvideViewFactory implements Factory<IBaseView> {
  /**
   * The same module instance backs every get(), so the result is whatever that module returns at
   * the time.
   */
  private final HomeMoreModule module;

  public HomeMoreModule_ProvideViewFactory(HomeMoreModule module) {
    this.module = module;
  }

  @Override
  public IBaseView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBaseView> create(HomeMoreModule module) {
    return new HomeMoreModule_ProvideViewFactory(module);
  }
}
