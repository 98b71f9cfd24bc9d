/*
 * Builds CallRejectPresenter instances. get pulls one value from each of the six providers, passes
 * them to the constructor in parameter order, then runs the members injector on the result. The
 * component creates it through create with a no-op members injector, so in practice get returns
 * the freshly constructed presenter.
 */
package com.midezo.deviceinfo.activity.call_reject;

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

public final class CallRejectPresenter_Factory implements Factory<CallRejectPresenter> {
  /**
   * Runs after construction; a no-op injector leaves the presenter as built.
   */
  private final MembersInjector<CallRejectPresenter> callRejectPresenterMembersInjector;

  /**
   * Each provider below feeds one constructor argument, in the same order as the
   * CallRejectPresenter constructor.
   */
  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider;

  private final Provider<JokeNetApi> netApiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public CallRejectPresenter_Factory(
      MembersInjector<CallRejectPresenter> callRejectPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.callRejectPresenterMembersInjector = callRejectPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
    this.activityEventRxHelperProvider = activityEventRxHelperProvider;
    this.netApiProvider = netApiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  /**
   * No caching happens here: each call constructs a new presenter and calls get on every provider.
   * Whether dependencies are shared depends on how those providers were wrapped, such as with
   * DoubleCheck in the component.
   */
  @Override
  public CallRejectPresenter get() {
    return MembersInjectors.injectMembers(
        callRejectPresenterMembersInjector,
        new CallRejectPresenter(
            viewProvider.get(),
            activityLifecycleProvider.get(),
            activityEventRxHelperProvider.get(),
            netApiProvider.get(),
            dataCacheProvider.get(),
            daoSessionProvider.get()));
  }

  /**
   * Static entry point used by the component; it only stores the providers, and none of them is
   * called until get.
   */
  public static Factory<CallRejectPresenter> create(
      MembersInjector<CallRejectPresenter> callRejectPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new CallRejectPresenter_Factory(
        callRejectPresenterMembersInjector,
        viewProvider,
        activityLifecycleProvider,
        activityEventRxHelperProvider,
        netApiProvider,
        dataCacheProvider,
        daoSessionProvider);
  }
}
