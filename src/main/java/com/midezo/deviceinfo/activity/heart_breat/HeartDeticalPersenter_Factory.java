/*
 * Combines a members injector and six providers into HeartDeticalPersenter instances. On each
 * get(), one value from every provider goes to the presenter constructor, and the injector then
 * runs on the result. Nothing is cached here, so sharing between presenters comes only from how
 * the component scoped each provider.
 */
package com.midezo.deviceinfo.activity.heart_breat;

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
 * Dagger factory (written by hand in the pattern of the module's generated ones). Every get()
 * builds a new presenter.
 */
public final class HeartDeticalPersenter_Factory implements Factory<HeartDeticalPersenter> {
  /**
   * DaggerHeartDeticalComponent passes MembersInjectors.noOp() here, so in that wiring the
   * injection step leaves the presenter as constructed.
   */
  private final MembersInjector<HeartDeticalPersenter> heartDeticalPersenterMembersInjector;

  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider;

  private final Provider<JokeNetApi> netApiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<DaoSession> daoSessionProvider;

  /**
   * Only stores the providers. None is called until get(), so constructing the factory does no
   * work.
   */
  public HeartDeticalPersenter_Factory(
      MembersInjector<HeartDeticalPersenter> heartDeticalPersenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.heartDeticalPersenterMembersInjector = heartDeticalPersenterMembersInjector;
    this.viewProvider = viewProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
    this.activityEventRxHelperProvider = activityEventRxHelperProvider;
    this.netApiProvider = netApiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public HeartDeticalPersenter get() {
    // In DaggerHeartDeticalComponent the Rx helper, net API and DAO session providers are
    // DoubleCheck-wrapped, so presenters built there share one instance of each. The view,
    // lifecycle and data cache providers are asked again on every call.
    return MembersInjectors.injectMembers(
        heartDeticalPersenterMembersInjector,
        new HeartDeticalPersenter(
            viewProvider.get(),
            activityLifecycleProvider.get(),
            activityEventRxHelperProvider.get(),
            netApiProvider.get(),
            dataCacheProvider.get(),
            daoSessionProvider.get()));
  }

  /**
   * Static entry point used by DaggerHeartDeticalComponent.initialize. It forwards to the
   * constructor without calling any provider.
   */
  public static Factory<HeartDeticalPersenter> create(
      MembersInjector<HeartDeticalPersenter> heartDeticalPersenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new HeartDeticalPersenter_Factory(
        heartDeticalPersenterMembersInjector,
        viewProvider,
        activityLifecycleProvider,
        activityEventRxHelperProvider,
        netApiProvider,
        dataCacheProvider,
        daoSessionProvider);
  }
}
