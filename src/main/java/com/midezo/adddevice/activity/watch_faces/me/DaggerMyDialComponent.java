/*
 * Builds the object graph for MyDialActivity and injects a MyDialPresenter into it. The Builder
 * collects an ActivityModule, an AppComponent and, optionally, a BaseModule. initialize then wires
 * providers from them, and inject hands the presenter provider to the activity. Objects owned by
 * the AppComponent are reached through small adapter classes that ask the component on every get()
 * and reject null. The RxHelper, JokeNetApi, DaoSession and SpHelper providers are wrapped in
 * DoubleCheck, so each is created once per component. The view, lifecycle and presenter providers
 * go back to their factory on each get(). The call order is builder(), setters, build(), inject().
 */
package com.midezo.adddevice.activity.watch_faces.me;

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

public final class DaggerMyDialComponent implements MyDialComponent {
  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<DataCache> getDataCacheProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<JokeNetApi> provideNetApiProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  private Provider<MyApplication> providesApplicationProvider;

  private Provider<SpHelper> provideSpHelperProvider;

  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  private Provider<IBaseView> provideViewProvider;

  private Provider<LifecycleProvider<ActivityEvent>> providerLifecycleProvider;

  private Provider<MyDialPresenter> myDialPresenterProvider;

  private MembersInjector<MyDialActivity> myDialActivityMembersInjector;

  /**
   * Private, so the only way in is Builder.build(), which has already checked the required parts.
   */
  private DaggerMyDialComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must be assigned before it is passed to a factory that needs it. For example,
   * provideRetrofitProvider is set before provideNetApiProvider, and getGreenDaoManagerProvider
   * before provideDaoSessionProvider. Reordering these would pass null providers into the
   * factories.
   */
  private void initialize(final Builder builder) {
    this.provideViewProvider =
        ActivityModule_ProvideViewFactory.create(builder.activityModule);

    this.providerLifecycleProvider =
        ActivityModule_ProviderLifecycleProviderFactory.create(builder.activityModule);

    // DoubleCheck memoizes the value: the first get() runs the factory, and every later get() on
    // this component returns that same RxHelper.
    this.provideRxUtilsProvider =
        DoubleCheck.provider(BaseModule_ProvideRxUtilsFactory.create(builder.baseModule));

    // This provider is not scoped, so each get() asks the AppComponent again for its
    // Retrofit.Builder.
    this.provideRetrofitProvider =
        new com_lk_baselibrary_dagger_AppComponent_provideRetrofit(builder.appComponent);

    this.provideNetApiProvider =
        DoubleCheck.provider(
            BaseModule_ProvideNetApiFactory.create(builder.baseModule, provideRetrofitProvider));

    this.getGreenDaoManagerProvider =
        new com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager(builder.appComponent);

    this.provideDaoSessionProvider =
        DoubleCheck.provider(
            BaseModule_ProvideDaoSessionFactory.create(
                builder.baseModule, getGreenDaoManagerProvider));

    this.providesApplicationProvider =
        new com_lk_baselibrary_dagger_AppComponent_providesApplication(builder.appComponent);

    this.provideSpHelperProvider =
        DoubleCheck.provider(
            BaseModule_ProvideSpHelperFactory.create(builder.baseModule, providesApplicationProvider));

    this.getDataCacheProvider =
        new com_lk_baselibrary_dagger_AppComponent_getDataCache(builder.appComponent);

    // The factory receives providers rather than values, so a MyDialPresenter is constructed only
    // when get() is called. The no-op members injector means nothing is field-injected into the
    // presenter after construction.
    this.myDialPresenterProvider =
        MyDialPresenter_Factory.create(
            MembersInjectors.<MyDialPresenter>noOp(),
            provideViewProvider,
            providerLifecycleProvider,
            provideRxUtilsProvider,
            provideNetApiProvider,
            provideDaoSessionProvider,
            provideSpHelperProvider,
            getDataCacheProvider);

    // The injector keeps only the presenter provider, so the presenter is built when inject runs,
    // not here.
    this.myDialActivityMembersInjector =
        MyDialActivity_MembersInjector.create(myDialPresenterProvider);
  }

  @Override
  public void inject(MyDialActivity activity) {
    // The actual field assignment is delegated to the stored members injector.
    myDialActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private BaseModule baseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * activityModule and appComponent are required and throw IllegalStateException when unset.
     * baseModule is optional; when it is omitted, a new BaseModule() is created here.
     */
    public MyDialComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyDialComponent(this);
    }

    /**
     * Each setter rejects null at once through checkNotNull, so a null argument fails here rather
     * than in build().
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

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
   * Adapts AppComponent.getGreenDaoManager() to a Provider. Every get() queries the component
   * again and throws NullPointerException with the given message if it returns null. The three
   * classes below do the same for their own getters.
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
          appComponent.getGreenDaoManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for getDataCache(); it is not memoized here.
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
   * Same pattern for provideRetrofit().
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
   * Same pattern for providesApplication(); this feeds the SpHelper factory.
   */
  private static class com_lk_baselibrary_dagger_AppComponent_providesApplication
      implements Provider<MyApplication> {
    private final AppComponent appComponent;

    com_lk_baselibrary_dagger_AppComponent_providesApplication(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MyApplication get() {
      return Preconditions.checkNotNull(
          appComponent.providesApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
