/*
 * Builds the object graph for HomeMoreFragment. Callers set HomeMoreModule and AppComponent on the
 * Builder and call build(). The constructor then runs initialize, which wires the providers
 * together. inject fills the fragment's presenter, DataCache and GreenDaoManager. Providers
 * wrapped in DoubleCheck give one shared instance per component, while the AppComponent adapters
 * ask the parent component on every get.
 */
package com.syronix.iot.watch.fragments.more;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.syronix.iot.watch.fragments.more.base.MyBaseModule;
import com.syronix.iot.watch.fragments.more.base.MyBaseModule_ProvideDaoSessionFactory;
import com.syronix.iot.watch.fragments.more.base.MyBaseModule_ProvideNetApiFactory;
import com.syronix.iot.watch.fragments.more.base.MyBaseModule_ProvideRxUtilsFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerHomeMoreComponent implements HomeMoreComponent {
  /**
   * Not wrapped in DoubleCheck, so this component does not cache the presenter.
   */
  private Provider<HomeMorePresenter> homeMorePresenterProvider;

  private Provider<IBaseView> provideViewProvider;

  private Provider<LifecycleProvider<FragmentEvent>> providerLifecycleProvider;

  /**
   * Wrapped in DoubleCheck: built once per component, then reused.
   */
  private Provider<JokeNetApi> provideNetApiProvider;

  /**
   * Delegates to AppComponent.getDataCache on every get.
   */
  private Provider<DataCache> getDataCacheProvider;

  private Provider<RxHelper<FragmentEvent>> provideRxUtilsProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private MembersInjector<HomeMoreFragment> homeMoreFragmentMembersInjector;

  private DaggerHomeMoreComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters, because each factory captures the providers passed to it. Retrofit
   * must come before the net API, GreenDaoManager before the DaoSession, and all of them before
   * the presenter.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideViewProvider =
        HomeMoreModule_ProvideViewFactory.create(builder.homeMoreModule);

    this.providerLifecycleProvider =
        HomeMoreModule_ProviderLifecycleProviderFactory.create(builder.homeMoreModule);

    this.provideRetrofitProvider =
        new com_lk_baselibrary_dagger_AppComponent_provideRetrofit(builder.appComponent);

    this.provideNetApiProvider =
        DoubleCheck.provider(
            MyBaseModule_ProvideNetApiFactory.create(
                builder.myBaseModule, provideRetrofitProvider));

    this.getDataCacheProvider =
        new com_lk_baselibrary_dagger_AppComponent_getDataCache(builder.appComponent);

    this.provideRxUtilsProvider =
        DoubleCheck.provider(MyBaseModule_ProvideRxUtilsFactory.create(builder.myBaseModule));

    this.getGreenDaoManagerProvider =
        new com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager(builder.appComponent);

    this.provideDaoSessionProvider =
        DoubleCheck.provider(
            MyBaseModule_ProvideDaoSessionFactory.create(
                builder.myBaseModule, getGreenDaoManagerProvider));

    // The no-op members injector means the presenter gets only constructor arguments, supplied in
    // the listed order.
    this.homeMorePresenterProvider =
        HomeMorePresenter_Factory.create(
            MembersInjectors.<HomeMorePresenter>noOp(),
            provideViewProvider,
            providerLifecycleProvider,
            provideNetApiProvider,
            getDataCacheProvider,
            provideRxUtilsProvider,
            provideDaoSessionProvider);

    // The fragment receives three providers: presenter, DataCache and GreenDaoManager.
    this.homeMoreFragmentMembersInjector =
        HomeMoreFragment_MembersInjector.create(
            homeMorePresenterProvider, getDataCacheProvider, getGreenDaoManagerProvider);
  }

  @Override
  public void inject(HomeMoreFragment fragment) {
    homeMoreFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private HomeMoreModule homeMoreModule;

    private MyBaseModule myBaseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * HomeMoreModule and AppComponent are required; MyBaseModule falls back to a new default
     * instance.
     */
    public HomeMoreComponent build() {
      if (homeMoreModule == null) {
        throw new IllegalStateException(HomeMoreModule.class.getCanonicalName() + " must be set");
      }
      if (myBaseModule == null) {
        this.myBaseModule = new MyBaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeMoreComponent(this);
    }

    /**
     * checkNotNull rejects a null module at the moment it is set, not later in build.
     */
    public Builder homeMoreModule(HomeMoreModule homeMoreModule) {
      this.homeMoreModule = Preconditions.checkNotNull(homeMoreModule);
      return this;
    }

    public Builder myBaseModule(MyBaseModule myBaseModule) {
      this.myBaseModule = Preconditions.checkNotNull(myBaseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.provideRetrofit to a Provider. A null result makes checkNotNull throw with
   * the message shown.
   */
  private static class com_lk_baselibrary_dagger_AppComponent_provideRetrofit
      implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    com_lk_baselibrary_dagger_AppComponent_provideRetrofit(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNull(
          appComponent.provideRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern, for getDataCache.
   */
  private static class com_lk_baselibrary_dagger_AppComponent_getDataCache
      implements Provider<DataCache> {
    private final AppComponent appComponent;

    com_lk_baselibrary_dagger_AppComponent_getDataCache(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataCache get() {
      return Preconditions.checkNotNull(
          appComponent.getDataCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern, for getGreenDaoManager.
   */
  private static class com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager
      implements Provider<GreenDaoManager> {
    private final AppComponent appComponent;

    com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GreenDaoManager get() {
      return Preconditions.checkNotNull(
          appComponent.getGreenDaoManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
