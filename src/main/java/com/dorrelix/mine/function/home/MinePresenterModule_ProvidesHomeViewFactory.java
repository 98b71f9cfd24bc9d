package com.dorrelix.mine.function.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the module's view on every get().
 */
public final class MinePresenterModule_ProvidesHomeViewFactory implements Factory<MineContract.View> {
  private final MinePresenterModule module;

  public MinePresenterModule_ProvidesHomeViewFactory(MinePresenterModule module) {
    this.module = module;
  }

  @Override
  public MineContract.View get() {
    return Preconditions.checkNotNull(
        module.providesHomeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MineContract.View> create(MinePresenterModule module) {
    return new MinePresenterModule_ProvidesHomeViewFactory(module);
  }
}
