/*
 * Builds HealthCodePresenter instances for Dagger. Each get() takes one value from each of six
 * providers, in the order of the presenter's constructor parameters, and constructs a new
 * presenter. It then runs the members injector over that presenter before returning it. The
 * injector and providers are fixed when the factory is built, and get() makes a fresh presenter on
 * every call.
 */
package com.midezo.deviceinfo.activity.health_code;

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

public final class HealthCodePresenter_Factory implements Factory<HealthCodePresenter> {
  /**
   * Applied after construction to fill any field or method injections on the presenter. The six
   * constructor arguments are covered by the providers below.
   */
  private final MembersInjector<HealthCodePresenter> healthCodePresenterMembersInjector;

  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider;

  private final Provider<JokeNetApi> netApiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public HealthCodePresenter_Factory(
      MembersInjector<HealthCodePresenter> healthCodePresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.healthCodePresenterMembersInjector = healthCodePresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
    this.activityEventRxHelperProvider = activityEventRxHelperProvider;
    this.netApiProvider = netApiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  /**
   * Every call asks each provider again, so whether two presenters share a dependency depends only
   * on how those providers are scoped.
   */
  @Override
  public HealthCodePresenter get() {
    return MembersInjectors.injectMembers(
        healthCodePresenterMembersInjector,
        new HealthCodePresenter(
            viewProvider.get(),
            activityLifecycleProvider.get(),
            activityEventRxHelperProvider.get(),
            netApiProvider.get(),
            dataCacheProvider.get(),
            daoSessionProvider.get()));
  }

  /**
   * Static entry point equal to calling the constructor, taking the same seven arguments in the
   * same order.
   */
  public static Factory<HealthCodePresenter> create(
      MembersInjector<HealthCodePresenter> healthCodePresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new HealthCodePresenter_Factory(
        healthCodePresenterMembersInjector,
        viewProvider,
        activityLifecycleProvider,
        activityEventRxHelperProvider,
        netApiProvider,
        dataCacheProvider,
        daoSessionProvider);
  }
}
