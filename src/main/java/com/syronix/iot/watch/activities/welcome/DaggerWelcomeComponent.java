/*
 * Wires the welcome screen's object graph. initialize builds a chain of providers: DataCache,
 * GreenDaoManager and Retrofit.Builder come from the parent AppComponent on every get, the view
 * and lifecycle come from WelcomeModule, and HomeNetApi comes from HomeBaseModule. The presenter
 * provider feeds those values to WelcomePresenter, and the activity members injector hands the
 * presenter and the data caches to WelcomeActivity. Builder.build must find WelcomeModule and
 * AppComponent set before the constructor runs initialize, and only then can inject fill an
 * activity.
 */
package com.syronix.iot.watch.activities.welcome;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.syronix.iot.watch.net.HomeBaseModule;
import com.syronix.iot.watch.net.HomeBaseModule_ProvidesChatNetApiFactory;
import com.syronix.iot.watch.net.HomeNetApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerWelcomeComponent implements WelcomeComponent {
  private Provider<DataCache> getDataCacheProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<LifecycleProvider<ActivityEvent>> providerLifecycleProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  /**
   * Wrapped in DoubleCheck, so the first get builds HomeNetApi from the Retrofit.Builder, and
   * every later get on this component returns that same instance.
   */
  private Provider<HomeNetApi> providesChatNetApiProvider;

  private Provider<WelcomeContract.View> providesViewProvider;

  /**
   * Not wrapped in DoubleCheck, so each get constructs a new WelcomePresenter; inject asks for one
   * presenter per activity.
   */
  private Provider<WelcomePresenter> welcomePresenterProvider;

  private MembersInjector<WelcomePresenter> welcomePresenterMembersInjector;

  private MembersInjector<WelcomeActivity> welcomeActivityMembersInjector;

  private DaggerWelcomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before any later provider that takes it as an argument. The
   * presenter factory needs the view, lifecycle, net API, data cache and GreenDao providers, and
   * the activity injector needs the presenter provider, so these two are built last.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getDataCacheProvider = new com_lk_baselibrary_dagger_AppComponent_getDataCache(builder.appComponent);

    this.welcomePresenterMembersInjector = WelcomePresenter_MembersInjector.create();

    this.providesViewProvider =
        WelcomeModule_ProvidesViewFactory.create(builder.welcomeModule);

    this.providerLifecycleProvider =
        WelcomeModule_ProviderLifecycleProviderFactory.create(builder.welcomeModule);

    this.provideRetrofitProvider =
        new com_lk_baselibrary_dagger_AppComponent_provideRetrofit(builder.appComponent);

    this.providesChatNetApiProvider =
        DoubleCheck.provider(
            HomeBaseModule_ProvidesChatNetApiFactory.create(
                builder.homeBaseModule, provideRetrofitProvider));

    this.getGreenDaoManagerProvider = new com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager(builder.appComponent);

    this.welcomePresenterProvider =
        WelcomePresenter_Factory.create(
            welcomePresenterMembersInjector,
            providesViewProvider,
            providerLifecycleProvider,
            providesChatNetApiProvider,
            getDataCacheProvider,
            getGreenDaoManagerProvider);

    this.welcomeActivityMembersInjector =
        WelcomeActivity_MembersInjector.create(getDataCacheProvider, welcomePresenterProvider);
  }

  @Override
  public void inject(WelcomeActivity activity) {
    // Delegates to the activity injector, which sets dataCache, presenter and cache on the given
    // activity; a null activity throws NullPointerException there.
    welcomeActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private WelcomeModule welcomeModule;

    private HomeBaseModule homeBaseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException when WelcomeModule or AppComponent was never set,
     * because the view, lifecycle and parent bindings have no default; only HomeBaseModule is
     * created on demand.
     */
    public WelcomeComponent build() {
      if (welcomeModule == null) {
        throw new IllegalStateException(
            WelcomeModule.class.getCanonicalName() + " must be set");
      }
      if (homeBaseModule == null) {
        this.homeBaseModule = new HomeBaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWelcomeComponent(this);
    }

    /**
     * Each setter rejects null through checkNotNull and returns this for chaining; calling a
     * setter twice keeps the last value.
     */
    public Builder homeBaseModule(HomeBaseModule homeBaseModule) {
      this.homeBaseModule = Preconditions.checkNotNull(homeBaseModule);
      return this;
    }

    public Builder welcomeModule(WelcomeModule welcomeModule) {
      this.welcomeModule = Preconditions.checkNotNull(welcomeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts an AppComponent method to a Provider, so the parent is queried on each get rather than
   * once at build time.
   */
  private static class com_lk_baselibrary_dagger_AppComponent_provideRetrofit implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    com_lk_baselibrary_dagger_AppComponent_provideRetrofit(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      // A null from the parent's provideRetrofit raises NullPointerException with this message
      // instead of reaching the net API factory.
      return Preconditions.checkNotNull(appComponent.provideRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager implements Provider<GreenDaoManager> {
    private final AppComponent appComponent;

    com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GreenDaoManager get() {
      return Preconditions.checkNotNull(appComponent.getGreenDaoManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_lk_baselibrary_dagger_AppComponent_getDataCache implements Provider<DataCache> {
    private final AppComponent appComponent;

    com_lk_baselibrary_dagger_AppComponent_getDataCache(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataCache get() {
      return Preconditions.checkNotNull(appComponent.getDataCache(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
