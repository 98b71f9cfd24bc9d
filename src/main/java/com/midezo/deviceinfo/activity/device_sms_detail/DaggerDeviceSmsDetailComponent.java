/*
 * Wires the object graph for the SMS detail screen. A Builder collects an ActivityModule, an
 * optional BaseModule and a parent AppComponent, and the private constructor turns them into a
 * chain of providers. initialize() builds those providers in dependency order and wraps the rx
 * helper, network api and DAO session in DoubleCheck, so each is created once per component. The
 * view, lifecycle and presenter providers are asked anew on every request. Values owned by
 * AppComponent are reached through small adapter providers that reject null. inject() is the only
 * entry point and fills the activity's presenter.
 */
package com.midezo.deviceinfo.activity.device_sms_detail;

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
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerDeviceSmsDetailComponent implements DeviceSmsDetailComponent {
  private Provider<IBaseView> provideViewProvider;

  private Provider<LifecycleProvider<ActivityEvent>> providerLifecycleProvider;

  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  private Provider<JokeNetApi> provideNetApiProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<DataCache> getDataCacheProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  private Provider<DeviceSmsDetailPresenter> deviceSmsDetailPresenterProvider;

  private MembersInjector<DeviceSmsDetailActivity> deviceSmsDetailActivityMembersInjector;

  private DaggerDeviceSmsDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each provider must exist before it is passed into a factory
   * that depends on it. The Retrofit builder provider is set before the network api provider, and
   * the GreenDao manager provider before the DAO session provider. Swapping either pair would pass
   * a null field into that factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideViewProvider =
        ActivityModule_ProvideViewFactory.create(builder.activityModule);

    this.providerLifecycleProvider =
        ActivityModule_ProviderLifecycleProviderFactory.create(builder.activityModule);

    // DoubleCheck memoizes the first result with double-checked locking, so every consumer in this
    // component shares one RxHelper. A component built for another activity instance gets its own.
    this.provideRxUtilsProvider =
        DoubleCheck.provider(
            BaseModule_ProvideRxUtilsFactory.create(builder.baseModule));

    this.provideRetrofitProvider =
        new com_lk_baselibrary_dagger_AppComponent_provideRetrofit(builder.appComponent);

    this.provideNetApiProvider =
        DoubleCheck.provider(
            BaseModule_ProvideNetApiFactory.create(builder.baseModule, provideRetrofitProvider));

    this.getDataCacheProvider =
        new com_lk_baselibrary_dagger_AppComponent_getDataCache(builder.appComponent);

    this.getGreenDaoManagerProvider =
        new com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager(builder.appComponent);

    this.provideDaoSessionProvider =
        DoubleCheck.provider(
            BaseModule_ProvideDaoSessionFactory.create(
                builder.baseModule, getGreenDaoManagerProvider));

    // This provider is not wrapped in DoubleCheck, so every get() constructs a new presenter. The
    // noOp members injector means nothing is injected into it after construction. It receives the
    // memoized rx helper, api and DAO session, while its view and lifecycle providers are called
    // again each time.
    this.deviceSmsDetailPresenterProvider =
        DeviceSmsDetailPresenter_Factory.create(
            MembersInjectors.<DeviceSmsDetailPresenter>noOp(),
            provideViewProvider,
            providerLifecycleProvider,
            provideRxUtilsProvider,
            provideNetApiProvider,
            getDataCacheProvider,
            provideDaoSessionProvider);

    this.deviceSmsDetailActivityMembersInjector =
        DeviceSmsDetailActivity_MembersInjector.create(deviceSmsDetailPresenterProvider);
  }

  @Override
  public void inject(DeviceSmsDetailActivity deviceSmsDetailActivity) {
    // Delegates to the members injector, which rejects a null activity with NullPointerException
    // and then hands the presenter provider to the base activity's injector.
    deviceSmsDetailActivityMembersInjector.injectMembers(deviceSmsDetailActivity);
  }

  public static final class Builder {
    private BaseModule baseModule;

    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * ActivityModule and AppComponent must be supplied before build(), or it throws
     * IllegalStateException naming the missing type. BaseModule is the only optional input and
     * defaults to a new instance.
     */
    public DeviceSmsDetailComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeviceSmsDetailComponent(this);
    }

    /**
     * Each setter rejects null immediately with NullPointerException, so a bad argument fails at
     * the setter call rather than in build(). Calling a setter twice keeps the last value.
     */
    public Builder baseModule(BaseModule baseModule) {
      this.baseModule = Preconditions.checkNotNull(baseModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getDataCache() into a Provider so it can feed factories. Each get() asks
   * the parent component again rather than caching, and a null result throws NullPointerException
   * with the given message.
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
   * Same adapter for the GreenDao manager, which only the DAO session factory consumes.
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

  /**
   * Same adapter for the Retrofit builder that the network api factory receives.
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
}
