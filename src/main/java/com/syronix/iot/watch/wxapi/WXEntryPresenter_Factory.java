/*
 * Dagger factory for WXEntryPresenter. get creates a presenter from the current value of each
 * constructor provider and then runs the members injector on it, so every get call returns a fresh
 * instance. create is a static way to build the factory from the same eight arguments.
 */
package com.syronix.iot.watch.wxapi;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.midezo.adddevice.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.utils.SpHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WXEntryPresenter_Factory implements Factory<WXEntryPresenter> {
  /**
   * Applies any field or method injection to the presenter after it is constructed.
   */
  private final MembersInjector<WXEntryPresenter> wXEntryPresenterMembersInjector;

  /**
   * This and the following providers supply the seven constructor arguments and are each asked
   * once per get call, in constructor order.
   */
  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider;

  private final Provider<JokeNetApi> netApiProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<SpHelper> spHelperProvider;

  private final Provider<DataCache> cacheProvider;

  public WXEntryPresenter_Factory(
      MembersInjector<WXEntryPresenter> wXEntryPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<SpHelper> spHelperProvider,
      Provider<DataCache> cacheProvider) {
    this.wXEntryPresenterMembersInjector = wXEntryPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
    this.activityEventRxHelperProvider = activityEventRxHelperProvider;
    this.netApiProvider = netApiProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.spHelperProvider = spHelperProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public WXEntryPresenter get() {
    // Construction comes first and member injection second, so injected members are set on an
    // object whose constructor has already run.
    return MembersInjectors.injectMembers(
        wXEntryPresenterMembersInjector,
        new WXEntryPresenter(
            viewProvider.get(),
            activityLifecycleProvider.get(),
            activityEventRxHelperProvider.get(),
            netApiProvider.get(),
            daoSessionProvider.get(),
            spHelperProvider.get(),
            cacheProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor and just returns a new factory.
   */
  public static Factory<WXEntryPresenter> create(
      MembersInjector<WXEntryPresenter> wXEntryPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<SpHelper> spHelperProvider,
      Provider<DataCache> cacheProvider) {
    return new WXEntryPresenter_Factory(
        wXEntryPresenterMembersInjector,
        viewProvider,
        activityLifecycleProvider,
        activityEventRxHelperProvider,
        netApiProvider,
        daoSessionProvider,
        spHelperProvider,
        cacheProvider);
  }
}
