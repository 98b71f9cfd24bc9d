/*
 * Dagger factory for HomeFrgPresenter. get() builds a new presenter from the four constructor
 * providers, then passes it through the given members injector. No instance is cached, so every
 * get() returns a new presenter, and that presenter registers with the view when setupListener is
 * injected.
 */
package com.syronix.iot.watch.fragments.homefragment;

import com.lk.baselibrary.DataCache;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.syronix.iot.watch.net.HomeNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomeFrgPresenter_Factory implements Factory<HomeFrgPresenter> {
  private final MembersInjector<HomeFrgPresenter> homeFrgPresenterMembersInjector;

  private final Provider<HomeFrgContract.View> viewProvider;

  private final Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider;

  private final Provider<HomeNetApi> apiProvider;

  private final Provider<DataCache> dataCacheProvider;

  public HomeFrgPresenter_Factory(MembersInjector<HomeFrgPresenter> homeFrgPresenterMembersInjector,
      Provider<HomeFrgContract.View> viewProvider,
      Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider, Provider<HomeNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider) {
    this.homeFrgPresenterMembersInjector = homeFrgPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.apiProvider = apiProvider;
    this.dataCacheProvider = dataCacheProvider;
  }

  @Override
  public HomeFrgPresenter get() {
    // Construction comes before member injection, so injected methods run on a fully built object.
    // Each provider's get() runs once per presenter, in parameter order: view, lifecycle, API,
    // then data cache.
    return MembersInjectors.injectMembers(homeFrgPresenterMembersInjector, new HomeFrgPresenter(viewProvider.get(), lifecycleProvider.get(), apiProvider.get(), dataCacheProvider.get()));
  }

  public static Factory<HomeFrgPresenter> create(
      MembersInjector<HomeFrgPresenter> homeFrgPresenterMembersInjector,
      Provider<HomeFrgContract.View> viewProvider,
      Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider, Provider<HomeNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider) {
    return new HomeFrgPresenter_Factory(homeFrgPresenterMembersInjector, viewProvider, lifecycleProvider, apiProvider, dataCacheProvider);
  }
}
