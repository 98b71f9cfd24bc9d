/*
 * Builds HesuanCodePresenter instances. get pulls one value from each of the six dependency
 * providers, passes them to the presenter constructor in that order, then runs the members
 * injector over the new object. Nothing is cached here, so every get yields a new presenter,
 * although a provider may still hand back a shared dependency.
 */
package com.midezo.deviceinfo.activity.hesuan_code;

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

public final class HesuanCodePresenter_Factory implements Factory<HesuanCodePresenter> {
  /**
   * The component passes a no-op injector, so this step changes nothing after construction.
   */
  private final MembersInjector<HesuanCodePresenter> hesuanCodePresenterMembersInjector;

  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider;

  private final Provider<JokeNetApi> netApiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<DaoSession> daoSessionProvider;

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public HesuanCodePresenter_Factory(
      MembersInjector<HesuanCodePresenter> hesuanCodePresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.hesuanCodePresenterMembersInjector = hesuanCodePresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
    this.activityEventRxHelperProvider = activityEventRxHelperProvider;
    this.netApiProvider = netApiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public HesuanCodePresenter get() {
    // The provider order must match the constructor's parameter order: view, lifecycle, RxHelper,
    // net API, data cache, DAO session.
    return MembersInjectors.injectMembers(
        hesuanCodePresenterMembersInjector,
        new HesuanCodePresenter(
            viewProvider.get(),
            activityLifecycleProvider.get(),
            activityEventRxHelperProvider.get(),
            netApiProvider.get(),
            dataCacheProvider.get(),
            daoSessionProvider.get()));
  }

  /**
   * Static entry used by the component; it forwards straight to the constructor.
   */
  public static Factory<HesuanCodePresenter> create(
      MembersInjector<HesuanCodePresenter> hesuanCodePresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new HesuanCodePresenter_Factory(
        hesuanCodePresenterMembersInjector,
        viewProvider,
        activityLifecycleProvider,
        activityEventRxHelperProvider,
        netApiProvider,
        dataCacheProvider,
        daoSessionProvider);
  }
}
