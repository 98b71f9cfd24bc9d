/*
 * Builds the object graph for MainActivity. Builder collects MainModule, HomeBaseModule and
 * AppComponent, and build() fails fast when a required one is missing; the constructor then wires
 * every provider once in initialize(). AppComponent supplies the Retrofit builder, DataCache and
 * GreenDaoManager. MainModule supplies the view, the lifecycle provider and SpHelper, and
 * HomeBaseModule turns the Retrofit builder into a HomeNetApi. inject() fills MainActivity's
 * fields through a MembersInjector that draws on these providers.
 */
package com.syronix.iot.watch.activities.main;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;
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

@SuppressWarnings("unchecked")
public final class DaggerMainComponent implements MainComponent {
  private Provider<MainPresenter> mainPresenterProvider;

  private MembersInjector<MainPresenter> mainPresenterMembersInjector;

  private Provider<MainContract.View> providesViewProvider;

  private Provider<LifecycleProvider<ActivityEvent>> providerLifecycleProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<HomeNetApi> providesChatNetApiProvider;

  private Provider<DataCache> getDataCacheProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<SpHelper> providerSpHelperProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is created before any provider that takes it as an argument. The
   * Retrofit builder provider therefore comes before the HomeNetApi provider, and all presenter
   * dependencies come before mainPresenterProvider, which in turn comes before the activity
   * injector.
   */
  private void initialize(final Builder builder) {
    this.mainPresenterMembersInjector = MainPresenter_MembersInjector.create();
    this.providesViewProvider = MainModule_ProvidesViewFactory.create(builder.mainModule);
    this.providerLifecycleProvider =
        MainModule_ProviderLifecycleProviderFactory.create(builder.mainModule);
    this.provideRetrofitProvider =
        new RetrofitBuilderProvider(builder.appComponent);
    // DoubleCheck.provider keeps the first HomeNetApi it creates, so every presenter from this
    // component shares one instance; the plain view, lifecycle, DataCache and GreenDaoManager
    // providers call through on every get().
    this.providesChatNetApiProvider =
        DoubleCheck.provider(
            HomeBaseModule_ProvidesChatNetApiFactory.create(
                builder.homeBaseModule, provideRetrofitProvider));
    this.getDataCacheProvider = new DataCacheProvider(builder.appComponent);
    this.getGreenDaoManagerProvider =
        new GreenDaoManagerProvider(builder.appComponent);
    // SpHelper is cached the same way, matching the @PerActivity scope on
    // MainModule.providerSpHelper, so the presenter and the activity receive the same SpHelper.
    this.providerSpHelperProvider =
        DoubleCheck.provider(MainModule_ProviderSpHelperFactory.create(builder.mainModule));
    // mainPresenterProvider is not cached, so each get() builds a new MainPresenter from the
    // providers listed.
    this.mainPresenterProvider =
        MainPresenter_Factory.create(
            mainPresenterMembersInjector,
            providesViewProvider,
            providerLifecycleProvider,
            providesChatNetApiProvider,
            getDataCacheProvider,
            getGreenDaoManagerProvider,
            providerSpHelperProvider);
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            mainPresenterProvider,
            getDataCacheProvider,
            getGreenDaoManagerProvider,
            providerSpHelperProvider);
  }

  @Override
  public void inject(MainActivity activity) {
    // Each call resolves the providers again: injecting twice gives a fresh presenter but the same
    // HomeNetApi and SpHelper.
    mainActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private HomeBaseModule homeBaseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * MainModule and AppComponent must be set, or an IllegalStateException naming the missing type
     * is thrown; HomeBaseModule is optional and defaults to a new instance.
     */
    public MainComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (homeBaseModule == null) {
        this.homeBaseModule = new HomeBaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Setters reject null at once through Preconditions.checkNotNull, so a null module fails at
      // the call site rather than in build().
      this.mainModule = Preconditions.checkNotNull(mainModule);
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
  }

  /**
   * Adapts AppComponent.provideRetrofit() to a Provider; a null result throws with the message
   * below instead of reaching HomeNetApi creation.
   */
  private static class RetrofitBuilderProvider implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    RetrofitBuilderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNull(
          appComponent.provideRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for AppComponent.getDataCache(), with the same null check on every get().
   */
  private static class DataCacheProvider implements Provider<DataCache> {
    private final AppComponent appComponent;

    DataCacheProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataCache get() {
      return Preconditions.checkNotNull(
          appComponent.getDataCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for AppComponent.getGreenDaoManager().
   */
  private static class GreenDaoManagerProvider implements Provider<GreenDaoManager> {
    private final AppComponent appComponent;

    GreenDaoManagerProvider(AppComponent appComponent) {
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
