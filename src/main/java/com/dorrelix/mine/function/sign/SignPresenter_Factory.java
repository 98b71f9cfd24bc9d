/*
 * Builds a new SignPresenter on each get. It pulls the view, API and cache from their providers,
 * calls the constructor, then runs the members injector, which is the step that registers the
 * presenter with its view.
 */
package com.dorrelix.mine.function.sign;

import com.dorrelix.mine.retrofit.MineNetApi;
import com.lk.baselibrary.DataCache;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SignPresenter_Factory implements Factory<SignPresenter> {
  private final MembersInjector<SignPresenter> signPresenterMembersInjector;

  private final Provider<SignContract.View> viewProvider;

  private final Provider<MineNetApi> apiProvider;

  private final Provider<DataCache> dataCacheProvider;

  public SignPresenter_Factory(
      MembersInjector<SignPresenter> signPresenterMembersInjector,
      Provider<SignContract.View> viewProvider,
      Provider<MineNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider) {
    this.signPresenterMembersInjector = signPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.apiProvider = apiProvider;
    this.dataCacheProvider = dataCacheProvider;
  }

  @Override
  public SignPresenter get() {
    // Injection must follow construction, because setupListener uses mView, which the constructor
    // sets. Skipped, the view's presenter would stay unset.
    return MembersInjectors.injectMembers(
        signPresenterMembersInjector,
        new SignPresenter(viewProvider.get(), apiProvider.get(), dataCacheProvider.get()));
  }

  public static Factory<SignPresenter> create(
      MembersInjector<SignPresenter> signPresenterMembersInjector,
      Provider<SignContract.View> viewProvider,
      Provider<MineNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider) {
    return new SignPresenter_Factory(
        signPresenterMembersInjector, viewProvider, apiProvider, dataCacheProvider);
  }
}
