/*
 * Builds the providers behind QrCodeActivity and injects its presenter. The Builder takes
 * ActivityModule for the view and lifecycle, an optional BaseModule, and AppComponent. initialize
 * links them: AppComponent adapters feed the BaseModule factories for the network API, DaoSession
 * and SpHelper, and these, together with the view, lifecycle, RxHelper and DataCache, feed
 * QrCodePresenter_Factory. The RxHelper, JokeNetApi, DaoSession and SpHelper providers are wrapped
 * in DoubleCheck, so each object is made once per component and shared by every presenter the
 * component builds.
 */
package com.midezo.adddevice.activity.qr_code;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.adddevice.base.dagger.ActivityModule;
import com.midezo.adddevice.base.dagger.ActivityModule_ProvideViewFactory;
import com.midezo.adddevice.base.dagger.ActivityModule_ProviderLifecycleProviderFactory;
import com.midezo.adddevice.base.dagger.BaseModule;
import com.midezo.adddevice.base.dagger.BaseModule_ProvideDaoSessionFactory;
import com.midezo.adddevice.base.dagger.BaseModule_ProvideNetApiFactory;
import com.midezo.adddevice.base.dagger.BaseModule_ProvideRxUtilsFactory;
import com.midezo.adddevice.base.dagger.BaseModule_ProvideSpHelperFactory;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.midezo.adddevice.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Wires QrCodeActivity's presenter from the activity module, the base module and the app component.
 * Each instance serves one activity.
 */
public final class DaggerQrCodeComponent implements QrCodeComponent {
  private Provider<IBaseView> provideViewProvider;

  private Provider<LifecycleProvider<ActivityEvent>> providerLifecycleProvider;

  /**
   * Cached through DoubleCheck in initialize: one RxHelper per component.
   */
  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  private Provider<JokeNetApi> provideNetApiProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  /**
   * Cached: the first get() builds the DaoSession from whatever GreenDaoManager AppComponent
   * returns at that moment.
   */
  private Provider<DaoSession> provideDaoSessionProvider;

  private Provider<MyApplication> providesApplicationProvider;

  private Provider<SpHelper> provideSpHelperProvider;

  private Provider<DataCache> getDataCacheProvider;

  private Provider<QrCodePresenter> qrCodePresenterProvider;

  private MembersInjector<QrCodeActivity> qrCodeActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), after its checks.
   */
  private DaggerQrCodeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Not wrapped: ActivityModule_ProvideViewFactory calls module.provideView() on every get().
    this.provideViewProvider = ActivityModule_ProvideViewFactory.create(builder.activityModule);

    this.providerLifecycleProvider =
        ActivityModule_ProviderLifecycleProviderFactory.create(builder.activityModule);

    this.provideRxUtilsProvider =
        DoubleCheck.provider(BaseModule_ProvideRxUtilsFactory.create(builder.baseModule));

    // Assigned before provideNetApiProvider, because the network factory receives it when it is
    // created.
    this.provideRetrofitProvider =
        new AppComponentRetrofitBuilderProvider(builder.appComponent);

    this.provideNetApiProvider =
        DoubleCheck.provider(
            BaseModule_ProvideNetApiFactory.create(builder.baseModule, provideRetrofitProvider));

    this.getGreenDaoManagerProvider =
        new AppComponentGreenDaoManagerProvider(builder.appComponent);

    // The DaoSession factory takes the GreenDaoManager adapter assigned just above, so that
    // adapter must exist first.
    this.provideDaoSessionProvider =
        DoubleCheck.provider(
            BaseModule_ProvideDaoSessionFactory.create(
                builder.baseModule, getGreenDaoManagerProvider));

    this.providesApplicationProvider =
        new AppComponentApplicationProvider(builder.appComponent);

    // SpHelper is built from the application object returned by AppComponent.providesApplication,
    // then cached.
    this.provideSpHelperProvider =
        DoubleCheck.provider(
            BaseModule_ProvideSpHelperFactory.create(builder.baseModule, providesApplicationProvider));

    this.getDataCacheProvider =
        new AppComponentDataCacheProvider(builder.appComponent);

    // QrCodePresenter gets everything through its constructor, so its members injector does nothing.
    // This provider is not scoped, so each get() builds a new presenter.
    this.qrCodePresenterProvider =
        QrCodePresenter_Factory.create(
            MembersInjectors.<QrCodePresenter>noOp(),
            provideViewProvider,
            providerLifecycleProvider,
            provideRxUtilsProvider,
            provideNetApiProvider,
            provideDaoSessionProvider,
            provideSpHelperProvider,
            getDataCacheProvider);

    // Only mPresenter is injected into the activity; the other providers here serve only to build
    // the presenter.
    this.qrCodeActivityMembersInjector =
        QrCodeActivity_MembersInjector.create(qrCodePresenterProvider);
  }

  @Override
  public void inject(QrCodeActivity activity) {
    // A null activity throws NullPointerException inside QrCodeActivity_MembersInjector.
    qrCodeActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private BaseModule baseModule;

    private Builder() {
    }

    /**
     * ActivityModule and AppComponent are required and checked in that order; BaseModule falls
     * back to a new default instance when none was given.
     */
    public QrCodeComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerQrCodeComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Optional: a module passed here replaces the default BaseModule that build() would create.
     */
    public Builder baseModule(BaseModule baseModule) {
      this.baseModule = Preconditions.checkNotNull(baseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get() calls AppComponent.provideRetrofit again, and a null result throws
   * NullPointerException with this message.
   */
  private static class AppComponentRetrofitBuilderProvider implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    AppComponentRetrofitBuilderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNull(
          appComponent.provideRetrofit(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentGreenDaoManagerProvider implements Provider<GreenDaoManager> {
    private final AppComponent appComponent;

    AppComponentGreenDaoManagerProvider(AppComponent appComponent) {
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
   * Supplies the application object that the SpHelper factory needs.
   */
  private static class AppComponentApplicationProvider implements Provider<MyApplication> {
    private final AppComponent appComponent;

    AppComponentApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MyApplication get() {
      return Preconditions.checkNotNull(
          appComponent.providesApplication(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentDataCacheProvider implements Provider<DataCache> {
    private final AppComponent appComponent;

    AppComponentDataCacheProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataCache get() {
      return Preconditions.checkNotNull(
          appComponent.getDataCache(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
