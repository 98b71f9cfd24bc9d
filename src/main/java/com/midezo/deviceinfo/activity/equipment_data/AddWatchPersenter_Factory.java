/*
 * Turns a members injector and seven providers into AddWatchPersenter instances for Dagger. The
 * constructor, or create(), only stores them. get() pulls one value from each provider, passes the
 * values to the presenter constructor and then runs the members injector on the result. Whether
 * two presenters share a dependency depends only on how the caller scoped each provider.
 */
package com.midezo.deviceinfo.activity.equipment_data;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Builds a new AddWatchPersenter on every get() from the given providers.
 */
public final class AddWatchPersenter_Factory implements Factory<AddWatchPersenter> {
  /**
   * Runs after construction to fill any injected fields of the presenter. A no-op injector makes
   * get() return the constructed presenter untouched.
   */
  private final MembersInjector<AddWatchPersenter> addWatchPersenterMembersInjector;

  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> lifecycleProviderProvider;

  private final Provider<RxHelper<ActivityEvent>> rxHelperProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<JokeNetApi> netApiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public AddWatchPersenter_Factory(
      MembersInjector<AddWatchPersenter> addWatchPersenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProviderProvider,
      Provider<RxHelper<ActivityEvent>> rxHelperProvider,
      Provider<Picasso> picassoProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.addWatchPersenterMembersInjector = addWatchPersenterMembersInjector;
    this.viewProvider = viewProvider;
    this.lifecycleProviderProvider = lifecycleProviderProvider;
    this.rxHelperProvider = rxHelperProvider;
    this.picassoProvider = picassoProvider;
    this.netApiProvider = netApiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public AddWatchPersenter get() {
    // Each provider's get() is called on every call here, so an unscoped provider hands this
    // presenter a fresh object and a cached one returns its stored value.
    // MembersInjectors.injectMembers returns the same instance it injected.
    return MembersInjectors.injectMembers(
        addWatchPersenterMembersInjector,
        new AddWatchPersenter(
            viewProvider.get(),
            lifecycleProviderProvider.get(),
            rxHelperProvider.get(),
            picassoProvider.get(),
            netApiProvider.get(),
            dataCacheProvider.get(),
            daoSessionProvider.get()));
  }

  /**
   * Static entry point a component uses to wire this factory. It forwards its arguments to the
   * constructor and calls none of the providers, so providers may be passed in before they can
   * supply values.
   */
  public static Factory<AddWatchPersenter> create(
      MembersInjector<AddWatchPersenter> addWatchPersenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProviderProvider,
      Provider<RxHelper<ActivityEvent>> rxHelperProvider,
      Provider<Picasso> picassoProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new AddWatchPersenter_Factory(
        addWatchPersenterMembersInjector,
        viewProvider,
        lifecycleProviderProvider,
        rxHelperProvider,
        picassoProvider,
        netApiProvider,
        dataCacheProvider,
        daoSessionProvider);
  }
}
