/*
 * Wires HeartDeticalActivity's dependencies. Builder collects an ActivityModule, an AppComponent
 * and an optional BaseModule, and the private constructor runs initialize() to chain providers
 * into a presenter factory and a members injector. inject() then fills an activity from those
 * providers. AppComponent values enter the graph through three small adapter providers that call
 * its methods on demand. The Rx helper, net API and DAO session are cached per component, while
 * the presenter is constructed again for every inject().
 */
package com.midezo.deviceinfo.activity.heart_breat;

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
 * Wiring for HeartDeticalActivity (written by hand in the pattern of the module's generated components).
 * Providers are built once in initialize.
 */
public final class DaggerHeartDeticalComponent implements HeartDeticalComponent {
  private MembersInjector<HeartDeticalActivity> heartDeticalActivityMembersInjector;

  private Provider<HeartDeticalPersenter> heartDeticalPersenterProvider;

  private Provider<IBaseView> provideViewProvider;

  private Provider<LifecycleProvider<ActivityEvent>> providerLifecycleProvider;

  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  private Provider<JokeNetApi> provideNetApiProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<DataCache> getDataCacheProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  private DaggerHeartDeticalComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order, because each create() receives provider fields that
   * must already be set. For example, provideRetrofitProvider must come before
   * provideNetApiProvider and getGreenDaoManagerProvider before provideDaoSessionProvider. Moving
   * a line above its input would pass null into that factory.
   */
  private void initialize(final Builder builder) {

    // The view and lifecycle providers are not wrapped in DoubleCheck, so each get() goes back to
    // the activity module.
    this.provideViewProvider =
        ActivityModule_ProvideViewFactory.create(builder.activityModule);

    this.providerLifecycleProvider =
        ActivityModule_ProviderLifecycleProviderFactory.create(builder.activityModule);

    // DoubleCheck keeps the first value it produces, so every presenter from this component shares
    // one Rx helper. onCreate builds a new component, and so gets a new helper, each time the
    // activity is created.
    this.provideRxUtilsProvider =
        DoubleCheck.provider(BaseModule_ProvideRxUtilsFactory.create(builder.baseModule));

    // Adapter that asks the AppComponent for its Retrofit.Builder, used only as the input of the
    // cached net API provider below.
    this.provideRetrofitProvider = new com_lk_baselibrary_dagger_AppComponent_provideRetrofit(builder.appComponent);

    this.provideNetApiProvider =
        DoubleCheck.provider(
            BaseModule_ProvideNetApiFactory.create(builder.baseModule, provideRetrofitProvider));

    // This adapter is shared by the presenter factory and the activity injector and is not cached,
    // so both ask AppComponent.getDataCache() themselves.
    this.getDataCacheProvider = new com_lk_baselibrary_dagger_AppComponent_getDataCache(builder.appComponent);

    this.getGreenDaoManagerProvider = new com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager(builder.appComponent);

    this.provideDaoSessionProvider =
        DoubleCheck.provider(
            BaseModule_ProvideDaoSessionFactory.create(
                builder.baseModule, getGreenDaoManagerProvider));

    // The presenter needs no field injection, so the no-op injector makes the factory return it as
    // constructed. The factory is not DoubleCheck-wrapped, so each inject() yields its own
    // presenter.
    this.heartDeticalPersenterProvider =
        HeartDeticalPersenter_Factory.create(
            MembersInjectors.<HeartDeticalPersenter>noOp(),
            provideViewProvider,
            providerLifecycleProvider,
            provideRxUtilsProvider,
            provideNetApiProvider,
            getDataCacheProvider,
            provideDaoSessionProvider);

    this.heartDeticalActivityMembersInjector =
        HeartDeticalActivity_MembersInjector.create(heartDeticalPersenterProvider, getDataCacheProvider, getGreenDaoManagerProvider);
  }

  /**
   * HeartDeticalActivity calls this in onCreate, before anything reads mPresenter.
   */
  @Override
  public void inject(HeartDeticalActivity activity) {
    heartDeticalActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private BaseModule baseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * ActivityModule and AppComponent have no default and must be set before build(), or an
     * IllegalStateException names the missing one. BaseModule falls back to a new instance, so
     * calling baseModule() is optional.
     */
    public HeartDeticalComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHeartDeticalComponent(this);
    }

    /**
     * Each setter rejects null through Preconditions.checkNotNull, so a null fails at the setter
     * call rather than at build().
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
   * Calls AppComponent.provideRetrofit() on every get() and throws a NullPointerException with the
   * shown message if it returns null, rather than passing null into the graph.
   */
  private static class com_lk_baselibrary_dagger_AppComponent_provideRetrofit implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    com_lk_baselibrary_dagger_AppComponent_provideRetrofit(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNull(appComponent.provideRetrofit(), "Cannot return null from a non-@Nullable component method");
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

  /**
   * Same uncached, null-rejecting adapter for the GreenDao manager, which feeds both the DAO
   * session provider and the activity injector.
   */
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
}
