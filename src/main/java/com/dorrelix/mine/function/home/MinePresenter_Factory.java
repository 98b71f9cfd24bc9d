package com.dorrelix.mine.function.home;

import com.dorrelix.mine.retrofit.MineNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new MinePresenter on every get(), then runs its members injector (setupListener).
 */
public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final MembersInjector<MinePresenter> minePresenterMembersInjector;

  private final Provider<MineContract.View> viewProvider;

  private final Provider<MineModel> modelProvider;

  private final Provider<MineNetApi> apiProvider;

  public MinePresenter_Factory(
      MembersInjector<MinePresenter> minePresenterMembersInjector,
      Provider<MineContract.View> viewProvider,
      Provider<MineModel> modelProvider,
      Provider<MineNetApi> apiProvider) {
    this.minePresenterMembersInjector = minePresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public MinePresenter get() {
    return MembersInjectors.injectMembers(
        minePresenterMembersInjector,
        new MinePresenter(viewProvider.get(), modelProvider.get(), apiProvider.get()));
  }

  public static Factory<MinePresenter> create(
      MembersInjector<MinePresenter> minePresenterMembersInjector,
      Provider<MineContract.View> viewProvider,
      Provider<MineModel> modelProvider,
      Provider<MineNetApi> apiProvider) {
    return new MinePresenter_Factory(minePresenterMembersInjector, viewProvider, modelProvider, apiProvider);
  }
}
