/*
 * Creates JuPhoonViewPresenter instances for Dagger. The constructor, or create, captures five
 * providers for the constructor arguments plus a members injector. get asks every provider for a
 * value, calls the presenter's constructor with them, runs the members injector on the new object
 * and returns that same object.
 */
package com.midezo.deviceinfo.activity.video_call.juphoon;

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
 * Builds a new JuPhoonViewPresenter on every get(); scoping is left to the component.
 */
public final class JuPhoonViewPresenter_Factory implements Factory<JuPhoonViewPresenter> {
  /**
   * This runs only after construction, so it can set fields or call methods but cannot change the
   * constructor arguments.
   */
  private final MembersInjector<JuPhoonViewPresenter> juPhoonViewPresenterMembersInjector;

  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> rxHelperProvider;

  private final Provider<JokeNetApi> netApiProvider;

  private final Provider<DataCache> dataCacheProvider;

  public JuPhoonViewPresenter_Factory(
      MembersInjector<JuPhoonViewPresenter> juPhoonViewPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<RxHelper<ActivityEvent>> rxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider) {
    this.juPhoonViewPresenterMembersInjector = juPhoonViewPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.rxHelperProvider = rxHelperProvider;
    this.netApiProvider = netApiProvider;
    this.dataCacheProvider = dataCacheProvider;
  }

  /**
   * Each call hits every provider again, so any sharing of the arguments comes from the providers
   * themselves.
   */
  @Override
  public JuPhoonViewPresenter get() {
    // The provider calls run left to right, view first and data cache last. If one provider fails,
    // the rest are skipped and no presenter is created.
    return MembersInjectors.injectMembers(
        juPhoonViewPresenterMembersInjector,
        new JuPhoonViewPresenter(
            viewProvider.get(),
            lifecycleProvider.get(),
            rxHelperProvider.get(),
            netApiProvider.get(),
            dataCacheProvider.get()));
  }

  /**
   * Static form of the constructor, returning the factory as its interface type.
   */
  public static Factory<JuPhoonViewPresenter> create(
      MembersInjector<JuPhoonViewPresenter> juPhoonViewPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<RxHelper<ActivityEvent>> rxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider) {
    return new JuPhoonViewPresenter_Factory(
        juPhoonViewPresenterMembersInjector,
        viewProvider,
        lifecycleProvider,
        rxHelperProvider,
        netApiProvider,
        dataCacheProvider);
  }
}
