/*
 * Wires the dependencies of a HomeFragment. The Builder takes a HomeFrgModule, an optional
 * HomeBaseModule and the AppComponent, and build() hands them to initialize(). initialize() links
 * providers so the presenter factory receives its view, lifecycle, HomeNetApi and data cache. The
 * fragment's members injector receives the database manager, the cache and that presenter
 * provider. The AppComponent-backed providers ask again on each get(), whereas the HomeNetApi
 * provider keeps one instance per component.
 */
package com.syronix.iot.watch.fragments.homefragment;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.syronix.iot.watch.net.HomeBaseModule;
import com.syronix.iot.watch.net.HomeBaseModule_ProvidesChatNetApiFactory;
import com.syronix.iot.watch.net.HomeNetApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerHomeFrgComponent implements HomeFrgComponent {
  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<DataCache> getDataCacheProvider;

  private MembersInjector<HomeFrgPresenter> homeFrgPresenterMembersInjector;

  private Provider<HomeFrgContract.View> providesViewProvider;

  private Provider<LifecycleProvider<FragmentEvent>> providerLifecycleProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<HomeNetApi> providesChatNetApiProvider;

  private Provider<HomeFrgPresenter> homeFrgPresenterProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  /**
   * Private, so construction goes through Builder.build(), which has already validated the
   * required inputs.
   */
  private DaggerHomeFrgComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created before the factories that take them. Moving homeFrgPresenterProvider
   * above its inputs would pass null providers into HomeFrgPresenter_Factory.
   */
  private void initialize(final Builder builder) {
    this.getGreenDaoManagerProvider = new GreenDaoManagerProvider(builder.appComponent);
    this.getDataCacheProvider = new DataCacheProvider(builder.appComponent);
    this.homeFrgPresenterMembersInjector = HomeFrgPresenter_MembersInjector.create();
    this.providesViewProvider = HomeFrgModule_ProvidesViewFactory.create(builder.homeFrgModule);
    this.providerLifecycleProvider =
        HomeFrgModule_ProviderLifecycleProviderFactory.create(builder.homeFrgModule);
    this.provideRetrofitProvider = new RetrofitBuilderProvider(builder.appComponent);
    // Wrapped in DoubleCheck so one HomeNetApi is built on first use and reused by every presenter
    // this component produces.
    this.providesChatNetApiProvider =
        DoubleCheck.provider(
            HomeBaseModule_ProvidesChatNetApiFactory.create(
                builder.homeBaseModule, provideRetrofitProvider));
    // Unlike the chat wiring, this presenter factory receives no GreenDaoManager provider. Because
    // it is not wrapped in DoubleCheck, each get() creates a new presenter.
    this.homeFrgPresenterProvider =
        HomeFrgPresenter_Factory.create(
            homeFrgPresenterMembersInjector,
            providesViewProvider,
            providerLifecycleProvider,
            providesChatNetApiProvider,
            getDataCacheProvider);
    // The fragment still receives the database manager directly, along with the same cache
    // provider the presenter uses.
    this.homeFragmentMembersInjector =
        HomeFragment_MembersInjector.create(
            getGreenDaoManagerProvider, getDataCacheProvider, homeFrgPresenterProvider);
  }

  @Override
  public void inject(HomeFragment fragment) {
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private HomeFrgModule homeFrgModule;

    private HomeBaseModule homeBaseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A null argument throws NullPointerException here instead of being caught later by build().
     */
    public Builder homeFrgModule(HomeFrgModule homeFrgModule) {
      this.homeFrgModule = Preconditions.checkNotNull(homeFrgModule);
      return this;
    }

    public Builder homeBaseModule(HomeBaseModule homeBaseModule) {
      this.homeBaseModule = Preconditions.checkNotNull(homeBaseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * homeFrgModule and appComponent must be set or IllegalStateException is thrown.
     * HomeBaseModule falls back to a new default instance.
     */
    public HomeFrgComponent build() {
      if (homeFrgModule == null) {
        throw new IllegalStateException(HomeFrgModule.class.getCanonicalName() + " must be set");
      }
      if (homeBaseModule == null) {
        this.homeBaseModule = new HomeBaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeFrgComponent(this);
    }
  }

  /**
   * Each get() calls the AppComponent anew and rejects a null result with NullPointerException, so
   * no instance is held here.
   */
  private static class GreenDaoManagerProvider implements Provider<GreenDaoManager> {
    private final AppComponent appComponent;

    GreenDaoManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GreenDaoManager get() {
      return Preconditions.checkNotNull(appComponent.getGreenDaoManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Pass-through to getDataCache(), with the same null check as the other providers.
   */
  private static class DataCacheProvider implements Provider<DataCache> {
    private final AppComponent appComponent;

    DataCacheProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataCache get() {
      return Preconditions.checkNotNull(appComponent.getDataCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the Retrofit.Builder that the HomeNetApi factory reads only once, through the
   * DoubleCheck wrapper.
   */
  private static class RetrofitBuilderProvider implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    RetrofitBuilderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNull(appComponent.provideRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
