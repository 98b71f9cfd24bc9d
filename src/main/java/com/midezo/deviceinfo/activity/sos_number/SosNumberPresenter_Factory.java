/*
 * Turns six providers and a members injector into a SosNumberPresenter. get pulls one value from
 * each provider in constructor order: view, lifecycle, RxHelper, net API, data cache and
 * DaoSession. It then constructs the presenter, runs the members injector over it and returns that
 * instance. Scoping, such as sharing one DaoSession, is decided by the providers passed in.
 */
package com.midezo.deviceinfo.activity.sos_number;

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

/**
 * Builds a new SosNumberPresenter on every get(). Nothing here caches it, so any reuse has to
 * come from the component.
 */
public final class SosNumberPresenter_Factory implements Factory<SosNumberPresenter> {
  /**
   * Runs after construction; DaggerSosNumberComponent passes a no-op injector, so the presenter
   * keeps only what its constructor set.
   */
  private final MembersInjector<SosNumberPresenter> sosNumberPresenterMembersInjector;

  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider;

  private final Provider<JokeNetApi> netApiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public SosNumberPresenter_Factory(
      MembersInjector<SosNumberPresenter> sosNumberPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.sosNumberPresenterMembersInjector = sosNumberPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
    this.activityEventRxHelperProvider = activityEventRxHelperProvider;
    this.netApiProvider = netApiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public SosNumberPresenter get() {
    // Every provider's get runs in argument order; if one throws, construction stops and the
    // members injector never runs.
    return MembersInjectors.injectMembers(
        sosNumberPresenterMembersInjector,
        new SosNumberPresenter(
            viewProvider.get(),
            activityLifecycleProvider.get(),
            activityEventRxHelperProvider.get(),
            netApiProvider.get(),
            dataCacheProvider.get(),
            daoSessionProvider.get()));
  }

  /**
   * Same as calling the constructor; this is what DaggerSosNumberComponent uses to obtain the
   * presenter provider.
   */
  public static Factory<SosNumberPresenter> create(
      MembersInjector<SosNumberPresenter> sosNumberPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new SosNumberPresenter_Factory(
        sosNumberPresenterMembersInjector,
        viewProvider,
        activityLifecycleProvider,
        activityEventRxHelperProvider,
        netApiProvider,
        dataCacheProvider,
        daoSessionProvider);
  }
}
