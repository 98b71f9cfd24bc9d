/*
 * Wires the video call activity's dependency graph. A Builder collects the activity module, base
 * module and app component, and build() checks them before the constructor links every provider in
 * initialize(). The view and lifecycle come from the activity module, and the Rx helper, API and
 * DAO session from the base module. The data cache, DAO manager and Retrofit builder are forwarded
 * from the app component. inject() then lets the members injector place a presenter built from
 * these providers into the activity.
 */
package com.midezo.deviceinfo.activity.video_call.agora;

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

/**
 * Each instance keeps its own cached Rx helper, API and DAO session, so injections through one
 * instance share them while separate instances do not.
 */
public final class DaggerAgoraVideoComponent implements AgoraVideoComponent {
  private Provider<IBaseView> provideViewProvider;

  private Provider<LifecycleProvider<ActivityEvent>> providerLifecycleProvider;

  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<JokeNetApi> provideNetApiProvider;

  private Provider<DataCache> getDataCacheProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  /**
   * Not wrapped in DoubleCheck, so no presenter is cached here; every get() goes back to the
   * presenter factory.
   */
  private Provider<AgoraVideoPresenter> agoraVideoPresenterProvider;

  private MembersInjector<VideoChatViewActivity> videoChatViewActivityMembersInjector;

  /**
   * Private so instances come only from Builder.build(), after its checks.
   */
  private DaggerAgoraVideoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is assigned before any provider that takes it as an argument,
   * e.g. the Retrofit builder before the API and the DAO manager before the DAO session; swapping
   * them would hand a null field to the factory.
   */
  private void initialize(final Builder builder) {
    this.provideViewProvider =
        ActivityModule_ProvideViewFactory.create(builder.activityModule);

    this.providerLifecycleProvider =
        ActivityModule_ProviderLifecycleProviderFactory.create(builder.activityModule);

    // DoubleCheck.provider keeps the first value, so the Rx helper is created once per component.
    this.provideRxUtilsProvider =
        DoubleCheck.provider(BaseModule_ProvideRxUtilsFactory.create(builder.baseModule));

    this.provideRetrofitProvider =
        new RetrofitBuilderProvider(builder.appComponent);

    // Also cached, so the API is built once from the Retrofit builder obtained through the app
    // component.
    this.provideNetApiProvider =
        DoubleCheck.provider(
            BaseModule_ProvideNetApiFactory.create(builder.baseModule, provideRetrofitProvider));

    // Not cached; every get() asks the app component again.
    this.getDataCacheProvider =
        new DataCacheProvider(builder.appComponent);

    this.getGreenDaoManagerProvider =
        new GreenDaoManagerProvider(builder.appComponent);

    this.provideDaoSessionProvider =
        DoubleCheck.provider(
            BaseModule_ProvideDaoSessionFactory.create(
                builder.baseModule, getGreenDaoManagerProvider));

    // The no-op members injector sets nothing on the presenter after construction; all six
    // dependencies go through its constructor in the order listed here.
    this.agoraVideoPresenterProvider =
        AgoraVideoPresenter_Factory.create(
            MembersInjectors.<AgoraVideoPresenter>noOp(),
            provideViewProvider,
            providerLifecycleProvider,
            provideRxUtilsProvider,
            provideNetApiProvider,
            getDataCacheProvider,
            provideDaoSessionProvider);

    // Built last because it needs the finished presenter provider.
    this.videoChatViewActivityMembersInjector =
        VideoChatViewActivity_MembersInjector.create(agoraVideoPresenterProvider);
  }

  /**
   * Each call fills the activity's presenter field through the members injector built in
   * initialize().
   */
  @Override
  public void inject(VideoChatViewActivity videoChatViewActivity) {
    videoChatViewActivityMembersInjector.injectMembers(videoChatViewActivity);
  }

  public static final class Builder {
    private BaseModule baseModule;

    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The activity module and app component have no defaults, but the base module does; e.g. a
     * builder given only an app component fails on the activity module check, while one given both
     * builds with a new BaseModule.
     */
    public AgoraVideoComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAgoraVideoComponent(this);
    }

    /**
     * Each setter rejects null at once through checkNotNull, so build() sees null only for modules
     * that were never set.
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
   * Forwards to the app component on each get() and turns a null result into a
   * NullPointerException with the message below.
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
   * Same forwarding and null check as the data cache provider, for the DAO manager that feeds the
   * cached DAO session.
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

  /**
   * Same forwarding and null check, for the Retrofit builder that the cached API provider is made
   * from.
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
}
