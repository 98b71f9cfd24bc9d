/*
 * Produces MocBoradPresenter instances for DaggerMocBoradComponent. create stores the members
 * injector and five dependency providers. get pulls one value from each provider in constructor
 * order, constructs the presenter, runs the injector on it and returns it. Nothing is cached here,
 * so each get builds a new presenter and its lifetime is up to the caller.
 */
package com.midezo.deviceinfo.activity.moc_pacerborad;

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
public final class MocBoradPresenter_Factory implements Factory<MocBoradPresenter> {
  /**
   * DaggerMocBoradComponent passes MembersInjectors.noOp(), so get returns the constructed
   * presenter unchanged.
   */
  private final MembersInjector<MocBoradPresenter> mocBoradPresenterMembersInjector;

  private final Provider<IBaseView> viewProvider;

  /**
   * In DaggerMocBoradComponent this comes from ActivityModule, while the RxHelper and net API
   * providers below are DoubleCheck-cached there.
   */
  private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider;

  private final Provider<JokeNetApi> netApiProvider;

  private final Provider<DataCache> dataCacheProvider;

  public MocBoradPresenter_Factory(
      MembersInjector<MocBoradPresenter> mocBoradPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider) {
    this.mocBoradPresenterMembersInjector = mocBoradPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
    this.activityEventRxHelperProvider = activityEventRxHelperProvider;
    this.netApiProvider = netApiProvider;
    this.dataCacheProvider = dataCacheProvider;
  }

  @Override
  public MocBoradPresenter get() {
    // Providers are read in argument order on each call. A provider that throws stops the build
    // before the constructor runs.
    return MembersInjectors.injectMembers(
        mocBoradPresenterMembersInjector,
        new MocBoradPresenter(
            viewProvider.get(),
            activityLifecycleProvider.get(),
            activityEventRxHelperProvider.get(),
            netApiProvider.get(),
            dataCacheProvider.get()));
  }

  /**
   * Same as the constructor; the argument order matches it exactly.
   */
  public static Factory<MocBoradPresenter> create(
      MembersInjector<MocBoradPresenter> mocBoradPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider) {
    return new MocBoradPresenter_Factory(
        mocBoradPresenterMembersInjector,
        viewProvider,
        activityLifecycleProvider,
        activityEventRxHelperProvider,
        netApiProvider,
        dataCacheProvider);
  }
}
