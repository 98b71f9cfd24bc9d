/*
 * Builds LoginPresenter instances for Dagger. The constructor stores one members injector and
 * seven providers. Each get() call pulls a fresh value from every provider, passes them to the
 * LoginPresenter constructor in a fixed order, then hands the new object to the members injector
 * before returning it. Nothing is cached here, so every get() yields a separate presenter, and any
 * scoping must come from whatever wraps this factory.
 */
package com.syronix.iot.watch.login;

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

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * Runs field and method injection on each presenter after construction, so injected members are
   * filled only once the constructor has finished.
   */
  private final MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider;

  private final Provider<JokeNetApi> netApiProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<SpHelper> spHelperProvider;

  private final Provider<DataCache> cacheProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<SpHelper> spHelperProvider,
      Provider<DataCache> cacheProvider) {
    this.loginPresenterMembersInjector = loginPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
    this.activityEventRxHelperProvider = activityEventRxHelperProvider;
    this.netApiProvider = netApiProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.spHelperProvider = spHelperProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public LoginPresenter get() {
    // Constructor arguments are resolved first, in the order view, lifecycle, RxHelper, network
    // API, DAO session, preferences helper and cache. Member injection then runs on the finished
    // object, and the value returned is whatever the injector call returns.
    return MembersInjectors.injectMembers(
        loginPresenterMembersInjector,
        new LoginPresenter(
            viewProvider.get(),
            activityLifecycleProvider.get(),
            activityEventRxHelperProvider.get(),
            netApiProvider.get(),
            daoSessionProvider.get(),
            spHelperProvider.get(),
            cacheProvider.get()));
  }

  /**
   * Plain static wrapper around the constructor, keeping the same argument order.
   */
  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<SpHelper> spHelperProvider,
      Provider<DataCache> cacheProvider) {
    return new LoginPresenter_Factory(
        loginPresenterMembersInjector,
        viewProvider,
        activityLifecycleProvider,
        activityEventRxHelperProvider,
        netApiProvider,
        daoSessionProvider,
        spHelperProvider,
        cacheProvider);
  }
}
