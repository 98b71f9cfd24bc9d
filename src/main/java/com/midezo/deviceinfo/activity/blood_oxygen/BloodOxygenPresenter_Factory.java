/*
 * Creates BloodOxygenPresenter on demand: each get pulls a fresh value from every one of the five
 * providers, builds a new presenter and then passes it through the members injector. Whether
 * values are shared across presenters depends on how each provider caches.
 */
package com.midezo.deviceinfo.activity.blood_oxygen;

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
public final class BloodOxygenPresenter_Factory implements Factory<BloodOxygenPresenter> {
  /**
   * Applied to the presenter after construction, before get returns it.
   */
  private final MembersInjector<BloodOxygenPresenter> bloodOxygenPresenterMembersInjector;

  /**
   * Providers are held rather than values, so nothing is resolved until get is called.
   */
  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider;

  private final Provider<JokeNetApi> netApiProvider;

  private final Provider<DataCache> dataCacheProvider;

  /**
   * All six arguments are stored as given, with no null check here.
   */
  public BloodOxygenPresenter_Factory(
      MembersInjector<BloodOxygenPresenter> bloodOxygenPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider) {
    this.bloodOxygenPresenterMembersInjector = bloodOxygenPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
    this.activityEventRxHelperProvider = activityEventRxHelperProvider;
    this.netApiProvider = netApiProvider;
    this.dataCacheProvider = dataCacheProvider;
  }

  @Override
  public BloodOxygenPresenter get() {
    // Arguments follow the constructor's parameter order, and each call makes a new presenter, so
    // a caller needing one instance must keep the first.
    return MembersInjectors.injectMembers(
        bloodOxygenPresenterMembersInjector,
        new BloodOxygenPresenter(
            viewProvider.get(),
            activityLifecycleProvider.get(),
            activityEventRxHelperProvider.get(),
            netApiProvider.get(),
            dataCacheProvider.get()));
  }

  /**
   * Static entry used by the component; it only stores the providers and calls none of them.
   */
  public static Factory<BloodOxygenPresenter> create(
      MembersInjector<BloodOxygenPresenter> bloodOxygenPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider) {
    return new BloodOxygenPresenter_Factory(
        bloodOxygenPresenterMembersInjector,
        viewProvider,
        activityLifecycleProvider,
        activityEventRxHelperProvider,
        netApiProvider,
        dataCacheProvider);
  }
}
