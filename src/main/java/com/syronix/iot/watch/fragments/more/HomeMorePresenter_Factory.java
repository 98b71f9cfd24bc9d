/*
 * Dagger factory that builds HomeMorePresenter. It holds one Provider for each constructor
 * argument plus a members injector. Each get() call pulls current values from the providers,
 * constructs the presenter and then runs member injection on it.
 */
package com.syronix.iot.watch.fragments.more;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomeMorePresenter_Factory implements Factory<HomeMorePresenter> {
  /**
   * Runs after construction, so any field injection happens only once the constructor has
   * finished.
   */
  private final MembersInjector<HomeMorePresenter> homeMorePresenterMembersInjector;

  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider;

  private final Provider<JokeNetApi> japiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<RxHelper<FragmentEvent>> fragmentEventRxHelperProvider;

  private final Provider<DaoSession> daoSessionProvider;

  /**
   * Only stores the providers; no dependency is resolved until get() is called.
   */
  public HomeMorePresenter_Factory(
      MembersInjector<HomeMorePresenter> homeMorePresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider,
      Provider<JokeNetApi> japiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<RxHelper<FragmentEvent>> fragmentEventRxHelperProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.homeMorePresenterMembersInjector = homeMorePresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.japiProvider = japiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.fragmentEventRxHelperProvider = fragmentEventRxHelperProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  /**
   * Builds a new presenter on every call. The factory keeps no instance, so any sharing depends on
   * how the component wraps it.
   */
  @Override
  public HomeMorePresenter get() {
    return MembersInjectors.injectMembers(
        homeMorePresenterMembersInjector,
        new HomeMorePresenter(
            viewProvider.get(),
            lifecycleProvider.get(),
            japiProvider.get(),
            dataCacheProvider.get(),
            fragmentEventRxHelperProvider.get(),
            daoSessionProvider.get()));
  }

  /**
   * Static entry point that forwards its arguments to the constructor in the same order, so each
   * provider feeds the matching presenter parameter.
   */
  public static Factory<HomeMorePresenter> create(
      MembersInjector<HomeMorePresenter> homeMorePresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider,
      Provider<JokeNetApi> japiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<RxHelper<FragmentEvent>> fragmentEventRxHelperProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new HomeMorePresenter_Factory(
        homeMorePresenterMembersInjector,
        viewProvider,
        lifecycleProvider,
        japiProvider,
        dataCacheProvider,
        fragmentEventRxHelperProvider,
        daoSessionProvider);
  }
}
