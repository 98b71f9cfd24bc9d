/*
 * Creates DeviceSmsDetailPresenter objects for the SMS detail component. The constructor just
 * keeps seven providers. get() resolves the six dependency providers, builds the presenter, and
 * lets the members injector act on it before returning. The component passes a noOp injector, so
 * get() returns the constructor's result unchanged. create() mirrors the constructor as a static
 * method, and that is how DaggerDeviceSmsDetailComponent obtains an instance.
 */
package com.midezo.deviceinfo.activity.device_sms_detail;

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

public final class DeviceSmsDetailPresenter_Factory implements Factory<DeviceSmsDetailPresenter> {
  /**
   * Applied to every presenter after construction. With the noOp injector the component supplies,
   * nothing changes on the object.
   */
  private final MembersInjector<DeviceSmsDetailPresenter> deviceSmsDetailPresenterMembersInjector;

  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider;

  private final Provider<JokeNetApi> netApiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public DeviceSmsDetailPresenter_Factory(
      MembersInjector<DeviceSmsDetailPresenter> deviceSmsDetailPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.deviceSmsDetailPresenterMembersInjector = deviceSmsDetailPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
    this.activityEventRxHelperProvider = activityEventRxHelperProvider;
    this.netApiProvider = netApiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DeviceSmsDetailPresenter get() {
    // There is no caching here: each call makes a new presenter and calls every provider again.
    // Shared instances come only from providers that memoize, such as the DoubleCheck-wrapped api,
    // rx helper and DAO session in the component. The argument order must match the presenter
    // constructor.
    return MembersInjectors.injectMembers(
        deviceSmsDetailPresenterMembersInjector,
        new DeviceSmsDetailPresenter(
            viewProvider.get(),
            activityLifecycleProvider.get(),
            activityEventRxHelperProvider.get(),
            netApiProvider.get(),
            dataCacheProvider.get(),
            daoSessionProvider.get()));
  }

  /**
   * Static entry point used by the component. It returns the instance under its Factory type,
   * which the component stores in a Provider field.
   */
  public static Factory<DeviceSmsDetailPresenter> create(
      MembersInjector<DeviceSmsDetailPresenter> deviceSmsDetailPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new DeviceSmsDetailPresenter_Factory(
        deviceSmsDetailPresenterMembersInjector,
        viewProvider,
        activityLifecycleProvider,
        activityEventRxHelperProvider,
        netApiProvider,
        dataCacheProvider,
        daoSessionProvider);
  }
}
