/*
 * Assembles the object graph for RelationshipActivity. The Builder collects ActivityModule,
 * BaseModule and AppComponent, and build() checks them. The private constructor runs initialize(),
 * which only wires providers together. Objects are made later, when inject() drives the activity's
 * members injector, which pulls a new presenter plus Picasso, GreenDaoManager and DataCache.
 * Values from AppComponent pass through small adapter classes that forward each get() and reject
 * null.
 */
package com.midezo.deviceinfo.activity.relationship;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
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
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Builds the object graph of RelationshipActivity from ActivityModule, BaseModule and the app-wide
 * AppComponent. RxHelper, JokeNetApi and DaoSession are built once per component; presenters are unscoped.
 */
public final class DaggerRelationshipComponent implements RelationshipComponent {
  private MembersInjector<RelationshipActivity> relationshipActivityMembersInjector;

  private Provider<RelationshipPresenter> relationshipPresenterProvider;

  /**
   * Unscoped, so every get() asks ActivityModule again.
   */
  private Provider<IBaseView> provideViewProvider;

  private Provider<LifecycleProvider<ActivityEvent>> providerLifecycleProvider;

  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<JokeNetApi> provideNetApiProvider;

  private Provider<Picasso> getPicassoProvider;

  private Provider<DataCache> getDataCacheProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  private DaggerRelationshipComponent(Builder builder) {
    // All providers are wired once here. The objects behind them are created only when a provider
    // is first read.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is made before the providers that take it.
   */
  private void initialize(final Builder builder) {
    this.provideViewProvider = ActivityModule_ProvideViewFactory.create(builder.activityModule);

    this.providerLifecycleProvider =
        ActivityModule_ProviderLifecycleProviderFactory.create(builder.activityModule);

    // DoubleCheck keeps the first RxHelper, so every presenter built by this component shares one
    // helper.
    this.provideRxUtilsProvider =
        DoubleCheck.provider(BaseModule_ProvideRxUtilsFactory.create(builder.baseModule));

    // The app component is asked for the Retrofit builder only when the net api is first resolved,
    // not while the component is built.
    this.provideRetrofitProvider =
        new com_lk_baselibrary_dagger_AppComponent_provideRetrofit(builder.appComponent);

    // Cached per component, so later presenters reuse the first JokeNetApi instead of building a
    // new one from the Retrofit builder.
    this.provideNetApiProvider =
        DoubleCheck.provider(
            BaseModule_ProvideNetApiFactory.create(builder.baseModule, provideRetrofitProvider));

    // Not cached here. Each get() forwards to AppComponent, so presenter and activity get whatever
    // Picasso it returns at that moment.
    this.getPicassoProvider =
        new com_lk_baselibrary_dagger_AppComponent_getPicasso(builder.appComponent);

    this.getDataCacheProvider =
        new com_lk_baselibrary_dagger_AppComponent_getDataCache(builder.appComponent);

    this.getGreenDaoManagerProvider =
        new com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager(builder.appComponent);

    // The DaoSession is cached per component and is built from the GreenDaoManager that the app
    // component returns on first use.
    this.provideDaoSessionProvider =
        DoubleCheck.provider(
            BaseModule_ProvideDaoSessionFactory.create(builder.baseModule, getGreenDaoManagerProvider));

    // Not wrapped in DoubleCheck, so each get() builds a new presenter. The noOp injector means
    // nothing is injected after the constructor.
    this.relationshipPresenterProvider =
        RelationshipPresenter_Factory.create(
            MembersInjectors.<RelationshipPresenter>noOp(),
            provideViewProvider,
            providerLifecycleProvider,
            provideRxUtilsProvider,
            getPicassoProvider,
            provideNetApiProvider,
            getDataCacheProvider,
            provideDaoSessionProvider);

    // Uses the same Picasso, GreenDaoManager and DataCache providers as the presenter, so both
    // read from the same app component.
    this.relationshipActivityMembersInjector =
        RelationshipActivity_MembersInjector.create(relationshipPresenterProvider, getPicassoProvider, getGreenDaoManagerProvider, getDataCacheProvider);

  }

  @Override
  public void inject(RelationshipActivity relationshipActivity) {
    // Each call reads the presenter provider once, so injecting the same activity twice gives it a
    // second, distinct presenter.
    relationshipActivityMembersInjector.injectMembers(relationshipActivity);
  }

  public static final class Builder {
    private BaseModule baseModule;

    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * activityModule and appComponent must be set or build() throws IllegalStateException.
     * baseModule falls back to a default instance.
     */
    public RelationshipComponent build() {
      // Checks run in this order, so if both required parts are missing the error names
      // ActivityModule.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (baseModule == null) {
        // A fresh BaseModule is created only when none was set. Its scoped providers still cache
        // per component.
        this.baseModule = new BaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRelationshipComponent(this);
    }

    public Builder baseModule(BaseModule baseModule) {
      // checkNotNull rejects null at once with a NullPointerException, so build() can only fail
      // for a part that was never set.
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
   * Forwards each get() to AppComponent without caching. A null return turns into a
   * NullPointerException carrying the message below.
   */
  private static class com_lk_baselibrary_dagger_AppComponent_provideRetrofit implements Provider<Retrofit.Builder> {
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

  private static class com_lk_baselibrary_dagger_AppComponent_getPicasso implements Provider<Picasso> {
    private final AppComponent appComponent;

    com_lk_baselibrary_dagger_AppComponent_getPicasso(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Picasso get() {
      return Preconditions.checkNotNull(
          appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_lk_baselibrary_dagger_AppComponent_getDataCache implements Provider<DataCache> {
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

  private static class com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager implements Provider<GreenDaoManager> {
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

}
