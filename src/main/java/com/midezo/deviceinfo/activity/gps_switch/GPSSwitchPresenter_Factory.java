/*
 * Builds GPSSwitchPresenter instances for the dependency injector. It holds one provider per
 * constructor argument and asks each for a value on every get call. It then constructs the
 * presenter and passes it through the members injector. Nothing is cached here, so each get yields
 * a new presenter object. Whether its dependencies are shared depends on the providers supplied to
 * create.
 */
package com.midezo.deviceinfo.activity.gps_switch;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GPSSwitchPresenter_Factory implements Factory<GPSSwitchPresenter> {
  /**
   * This is applied after construction to fill any injected fields or methods on the presenter.
   */
  private final MembersInjector<GPSSwitchPresenter> gPSSwitchPresenterMembersInjector;

  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider;

  private final Provider<JokeNetApi> netApiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public GPSSwitchPresenter_Factory(
      MembersInjector<GPSSwitchPresenter> gPSSwitchPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.gPSSwitchPresenterMembersInjector = gPSSwitchPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
    this.activityEventRxHelperProvider = activityEventRxHelperProvider;
    this.netApiProvider = netApiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  /**
   * The provider order must match the presenter constructor's parameters: view, lifecycle
   * provider, helper, network API, data cache, DAO session. Swapping two providers of the same
   * type would compile but wire the wrong object.
   */
  @Override
  public GPSSwitchPresenter get() {
    // injectMembers runs the injector on the new presenter and returns that same instance, so the
    // caller receives a fully injected object.
    return MembersInjectors.injectMembers(
        gPSSwitchPresenterMembersInjector,
        new GPSSwitchPresenter(
            viewProvider.get(),
            activityLifecycleProvider.get(),
            activityEventRxHelperProvider.get(),
            netApiProvider.get(),
            dataCacheProvider.get(),
            daoSessionProvider.get()));
  }

  /**
   * This static entry point is equivalent to the constructor. Components call it while wiring
   * their provider chain, passing providers that may already be memoized.
   */
  public static Factory<GPSSwitchPresenter> create(
      MembersInjector<GPSSwitchPresenter> gPSSwitchPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new GPSSwitchPresenter_Factory(
        gPSSwitchPresenterMembersInjector,
        viewProvider,
        activityLifecycleProvider,
        activityEventRxHelperProvider,
        netApiProvider,
        dataCacheProvider,
        daoSessionProvider);
  }
}
