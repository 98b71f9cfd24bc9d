/*
 * Builds DeviceSmsPresenter objects on demand from seven injected providers. The constructor only
 * stores the providers, so nothing is resolved until get() runs. get() then pulls one value from
 * each of the six dependency providers, passes them to the presenter constructor in a fixed order,
 * and hands the new object to the members injector before returning it. create() is a static
 * shortcut for the constructor, so callers can wire the factory without calling the constructor
 * themselves.
 */
package com.midezo.deviceinfo.activity.device_sms;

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

public final class DeviceSmsPresenter_Factory implements Factory<DeviceSmsPresenter> {
  /**
   * Applied to each presenter after it is constructed, to fill any injected fields or methods. A
   * noOp injector leaves the object exactly as the constructor built it.
   */
  private final MembersInjector<DeviceSmsPresenter> deviceSmsPresenterMembersInjector;

  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider;

  private final Provider<JokeNetApi> netApiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public DeviceSmsPresenter_Factory(
      MembersInjector<DeviceSmsPresenter> deviceSmsPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.deviceSmsPresenterMembersInjector = deviceSmsPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
    this.activityEventRxHelperProvider = activityEventRxHelperProvider;
    this.netApiProvider = netApiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DeviceSmsPresenter get() {
    // Each call builds a fresh presenter and asks every provider again, so any sharing of
    // dependencies comes from the providers themselves. The argument order must match the
    // DeviceSmsPresenter constructor: view, lifecycle, rx helper, net api, data cache, dao
    // session.
    return MembersInjectors.injectMembers(
        deviceSmsPresenterMembersInjector,
        new DeviceSmsPresenter(
            viewProvider.get(),
            activityLifecycleProvider.get(),
            activityEventRxHelperProvider.get(),
            netApiProvider.get(),
            dataCacheProvider.get(),
            daoSessionProvider.get()));
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns the instance typed
   * as Factory. The order of providers passed here decides which value reaches which presenter
   * parameter.
   */
  public static Factory<DeviceSmsPresenter> create(
      MembersInjector<DeviceSmsPresenter> deviceSmsPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new DeviceSmsPresenter_Factory(
        deviceSmsPresenterMembersInjector,
        viewProvider,
        activityLifecycleProvider,
        activityEventRxHelperProvider,
        netApiProvider,
        dataCacheProvider,
        daoSessionProvider);
  }
}
