/*
 * Supplies NoDisturbPresenter instances to a Dagger graph. The constructor only stores one members
 * injector and five providers. Each get() reads one value from every provider, passes them to the
 * presenter constructor in a fixed order and then runs the members injector on the new object.
 * Whether the view, RxHelper, net api or cache are reused across presenters depends only on how
 * the component built those providers.
 */
package com.midezo.deviceinfo.activity.no_disturb;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.ActivityModule_ProvideViewFactory;
import com.midezo.deviceinfo.base.dagger.ActivityModule_ProviderLifecycleProviderFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideDaoSessionFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideNetApiFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideRxUtilsFactory;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new NoDisturbPresenter on every get(); scoping is left to the component.
 */
public final class NoDisturbPresenter_Factory implements Factory<NoDisturbPresenter> {
  /**
   * Runs after the constructor on every presenter this factory makes, so fields it sets are not
   * yet set while the constructor body runs.
   */
  private final MembersInjector<NoDisturbPresenter> noDisturbPresenterMembersInjector;

  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> rxHelperProvider;

  private final Provider<JokeNetApi> netApiProvider;

  private final Provider<DataCache> dataCacheProvider;

  public NoDisturbPresenter_Factory(
      MembersInjector<NoDisturbPresenter> noDisturbPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<RxHelper<ActivityEvent>> rxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider) {
    this.noDisturbPresenterMembersInjector = noDisturbPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.rxHelperProvider = rxHelperProvider;
    this.netApiProvider = netApiProvider;
    this.dataCacheProvider = dataCacheProvider;
  }

  @Override
  public NoDisturbPresenter get() {
    // Providers are read in constructor order: view, lifecycle, RxHelper, net api, cache.
    // MembersInjectors.injectMembers hands back the same instance it was given, so the caller
    // receives the injected presenter itself.
    return MembersInjectors.injectMembers(
        noDisturbPresenterMembersInjector,
        new NoDisturbPresenter(
            viewProvider.get(),
            lifecycleProvider.get(),
            rxHelperProvider.get(),
            netApiProvider.get(),
            dataCacheProvider.get()));
  }

  /**
   * Takes the same arguments in the same order as the constructor. Nothing is resolved here; the
   * providers are first read on get().
   */
  public static Factory<NoDisturbPresenter> create(
      MembersInjector<NoDisturbPresenter> noDisturbPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<RxHelper<ActivityEvent>> rxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider) {
    return new NoDisturbPresenter_Factory(
        noDisturbPresenterMembersInjector,
        viewProvider,
        lifecycleProvider,
        rxHelperProvider,
        netApiProvider,
        dataCacheProvider);
  }
}
