/*
 * Builds DeviceStoryPresenter instances for Dagger: it holds one Provider per constructor argument
 * plus a MembersInjector, and get() pulls each dependency, calls the constructor and then applies
 * member injection to the new object. The static create method is only a shorthand for the
 * constructor.
 */
package com.midezo.deviceinfo.activity.device_story;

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

public final class DeviceStoryPresenter_Factory implements Factory<DeviceStoryPresenter> {
  /**
   * Run against every presenter that get() constructs, after the constructor and before the
   * instance is returned.
   */
  private final MembersInjector<DeviceStoryPresenter> deviceStoryPresenterMembersInjector;

  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider;

  private final Provider<JokeNetApi> netApiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<DaoSession> daoSessionProvider;

  /**
   * Only stores the providers; no dependency is resolved until get() is called.
   */
  public DeviceStoryPresenter_Factory(
      MembersInjector<DeviceStoryPresenter> deviceStoryPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.deviceStoryPresenterMembersInjector = deviceStoryPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
    this.activityEventRxHelperProvider = activityEventRxHelperProvider;
    this.netApiProvider = netApiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  /**
   * Each call resolves every provider once and makes a new presenter, passing the values in the
   * constructor's order: view, lifecycle provider, RxHelper, API, DataCache, DaoSession. No
   * instance is kept, so two calls give two presenters unless the providers themselves share
   * objects.
   */
  @Override
  public DeviceStoryPresenter get() {
    return MembersInjectors.injectMembers(
        deviceStoryPresenterMembersInjector,
        new DeviceStoryPresenter(
            viewProvider.get(),
            activityLifecycleProvider.get(),
            activityEventRxHelperProvider.get(),
            netApiProvider.get(),
            dataCacheProvider.get(),
            daoSessionProvider.get()));
  }

  /**
   * Takes the same seven arguments in the same order as the constructor and returns a new factory
   * wrapping them.
   */
  public static Factory<DeviceStoryPresenter> create(
      MembersInjector<DeviceStoryPresenter> deviceStoryPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new DeviceStoryPresenter_Factory(
        deviceStoryPresenterMembersInjector,
        viewProvider,
        activityLifecycleProvider,
        activityEventRxHelperProvider,
        netApiProvider,
        dataCacheProvider,
        daoSessionProvider);
  }
}
