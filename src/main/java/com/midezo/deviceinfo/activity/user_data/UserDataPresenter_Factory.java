/*
 * Constructs UserDataPresenter objects from seven argument providers plus a members injector.
 * get() calls each provider once in constructor order: view, lifecycle provider, RxHelper,
 * JokeNetApi, Picasso, DataCache, DaoSession. It then passes the new presenter through the
 * injector and returns it. DaggerUserDataComponent supplies a no-op injector, so there the
 * presenter is returned exactly as constructed.
 */
package com.midezo.deviceinfo.activity.user_data;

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
 * Builds a new UserDataPresenter on every get() from the given providers.
 */
public final class UserDataPresenter_Factory implements Factory<UserDataPresenter> {
  /**
   * Applied after the constructor; MembersInjectors.injectMembers gives back the instance it was
   * passed.
   */
  private final MembersInjector<UserDataPresenter> userDataPresenterMembersInjector;

  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> lifecycleProviderProvider;

  private final Provider<RxHelper<ActivityEvent>> rxHelperProvider;

  private final Provider<JokeNetApi> mNetApiProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<DataCache> dataCacheProvider;

  /**
   * In DaggerUserDataComponent this is DoubleCheck-wrapped, so all presenters from one component
   * share a DaoSession.
   */
  private final Provider<DaoSession> daoSessionProvider;

  /**
   * Only stores the providers; nothing is requested until get(), so creating the factory never
   * touches AppComponent or the modules.
   */
  public UserDataPresenter_Factory(
      MembersInjector<UserDataPresenter> userDataPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProviderProvider,
      Provider<RxHelper<ActivityEvent>> rxHelperProvider,
      Provider<JokeNetApi> mNetApiProvider,
      Provider<Picasso> picassoProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.userDataPresenterMembersInjector = userDataPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.lifecycleProviderProvider = lifecycleProviderProvider;
    this.rxHelperProvider = rxHelperProvider;
    this.mNetApiProvider = mNetApiProvider;
    this.picassoProvider = picassoProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public UserDataPresenter get() {
    // Example: with the component's wiring, two get() calls yield two presenters holding the same
    // RxHelper, JokeNetApi and DaoSession. DataCache and Picasso are whatever AppComponent returns
    // on each call.
    return MembersInjectors.injectMembers(
        userDataPresenterMembersInjector,
        new UserDataPresenter(
            viewProvider.get(),
            lifecycleProviderProvider.get(),
            rxHelperProvider.get(),
            mNetApiProvider.get(),
            picassoProvider.get(),
            dataCacheProvider.get(),
            daoSessionProvider.get()));
  }

  /**
   * Static form used by the component; the parameter order matches the constructor's.
   */
  public static Factory<UserDataPresenter> create(
      MembersInjector<UserDataPresenter> userDataPresenterMembersInjector,
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProviderProvider,
      Provider<RxHelper<ActivityEvent>> rxHelperProvider,
      Provider<JokeNetApi> mNetApiProvider,
      Provider<Picasso> picassoProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new UserDataPresenter_Factory(
        userDataPresenterMembersInjector,
        viewProvider,
        lifecycleProviderProvider,
        rxHelperProvider,
        mNetApiProvider,
        picassoProvider,
        dataCacheProvider,
        daoSessionProvider);
  }
}
