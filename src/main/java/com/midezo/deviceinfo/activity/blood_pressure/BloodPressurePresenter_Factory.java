/*
 * Creates BloodPressurePresenter on demand: each get asks all five providers for a value,
 * constructs a new presenter and runs it through the members injector before returning it. Whether
 * two presenters share a dependency depends only on each provider's own caching.
 */
package com.midezo.deviceinfo.activity.blood_pressure;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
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
public final class BloodPressurePresenter_Factory implements Factory<BloodPressurePresenter> {
  /**
   * Runs on the finished presenter before get returns it.
   */
  private final MembersInjector<BloodPressurePresenter> bloodPressurePresenterMembersInjector;

  /**
   * Providers are kept instead of values, so nothing is resolved until get runs.
   */
  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider;

  private final Provider<JokeNetApi> netApiProvider;

  /**
   * Passed to the presenter, which reads the device imei and access token from it on each query.
   */
  private final Provider<DataCache> dataCacheProvider;

  /**
   * Stores all six arguments as given, without null checks.
   */
  public BloodPressurePresenter_Factory(
      MembersInjector<BloodPressurePresenter> bloodPressurePresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider) {
    this.bloodPressurePresenterMembersInjector = bloodPressurePresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
    this.activityEventRxHelperProvider = activityEventRxHelperProvider;
    this.netApiProvider = netApiProvider;
    this.dataCacheProvider = dataCacheProvider;
  }

  @Override
  public BloodPressurePresenter get() {
    // Arguments follow the constructor's order, and each call makes a new presenter, so a caller
    // needing one instance must keep the first.
    return MembersInjectors.injectMembers(
        bloodPressurePresenterMembersInjector,
        new BloodPressurePresenter(
            viewProvider.get(),
            activityLifecycleProvider.get(),
            activityEventRxHelperProvider.get(),
            netApiProvider.get(),
            dataCacheProvider.get()));
  }

  /**
   * Static entry point that only wraps the providers; none of them is called here.
   */
  public static Factory<BloodPressurePresenter> create(
      MembersInjector<BloodPressurePresenter> bloodPressurePresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider) {
    return new BloodPressurePresenter_Factory(
        bloodPressurePresenterMembersInjector,
        viewProvider,
        activityLifecycleProvider,
        activityEventRxHelperProvider,
        netApiProvider,
        dataCacheProvider);
  }
}
