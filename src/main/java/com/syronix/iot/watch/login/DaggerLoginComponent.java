/*
 * Wires the login screen's presenter graph. Builder gathers ActivityModule, BaseModule and
 * AppComponent, the constructor runs initialize, and inject places a LoginPresenter provider into
 * the activity's mPresenter slot through BasePresenterActivity_MembersInjector. Retrofit.Builder,
 * GreenDaoManager, MyApplication and DataCache come from AppComponent through small Provider
 * adapters. RxHelper, JokeNetApi, DaoSession and SpHelper are built by BaseModule factories from
 * those inputs.
 */
package com.syronix.iot.watch.login;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.adddevice.base.dagger.ActivityModule;
import com.midezo.adddevice.base.dagger.ActivityModule_ProvideViewFactory;
import com.midezo.adddevice.base.dagger.ActivityModule_ProviderLifecycleProviderFactory;
import com.midezo.adddevice.base.dagger.BaseModule;
import com.midezo.adddevice.base.dagger.BaseModule_ProvideDaoSessionFactory;
import com.midezo.adddevice.base.dagger.BaseModule_ProvideNetApiFactory;
import com.midezo.adddevice.base.dagger.BaseModule_ProvideRxUtilsFactory;
import com.midezo.adddevice.base.dagger.BaseModule_ProvideSpHelperFactory;
import com.midezo.adddevice.base.mvp.BasePresenterActivity_MembersInjector;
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

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the provider graph once per component. Every LoginActivity injected through one
 * instance shares the scoped objects.
 */
public final class DaggerLoginComponent implements LoginComponent {
  private Provider<IBaseView> provideViewProvider;

  private Provider<LifecycleProvider<ActivityEvent>> providerLifecycleProvider;

  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<JokeNetApi> provideNetApiProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  private Provider<MyApplication> providesApplicationProvider;

  private Provider<SpHelper> provideSpHelperProvider;

  private Provider<DataCache> getDataCacheProvider;

  /**
   * Feeds inject. Every other field here exists only to build this one, directly or through
   * another provider.
   */
  private Provider<LoginPresenter> loginPresenterProvider;


  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Providers are set up in dependency order. For example, provideNetApiProvider reads
    // provideRetrofitProvider, so that field must be assigned first.
    this.provideViewProvider =
        ActivityModule_ProvideViewFactory.create(builder.activityModule);

    // Comes from the same ActivityModule as the view, so both reflect the activity passed into
    // that module.
    this.providerLifecycleProvider =
        ActivityModule_ProviderLifecycleProviderFactory.create(builder.activityModule);

    // DoubleCheck caches the first value, so RxHelper, JokeNetApi, DaoSession and SpHelper exist
    // once per component. The ActivityModule providers and the AppComponent wrappers call through
    // on every get().
    this.provideRxUtilsProvider =
        DoubleCheck.provider(BaseModule_ProvideRxUtilsFactory.create(builder.baseModule));

    this.provideRetrofitProvider = new RetrofitBuilderProvider(builder.appComponent);

    this.provideNetApiProvider =
        DoubleCheck.provider(
            BaseModule_ProvideNetApiFactory.create(
                builder.baseModule, provideRetrofitProvider));

    // GreenDaoManager is the only input, besides the module, to the DaoSession factory below.
    this.getGreenDaoManagerProvider = new GreenDaoManagerProvider(builder.appComponent);

    this.provideDaoSessionProvider =
        DoubleCheck.provider(
            BaseModule_ProvideDaoSessionFactory.create(
                builder.baseModule, getGreenDaoManagerProvider));

    // MyApplication from AppComponent is the only input, besides the module, to the SpHelper
    // factory below.
    this.providesApplicationProvider = new ApplicationProvider(builder.appComponent);

    this.provideSpHelperProvider =
        DoubleCheck.provider(
            BaseModule_ProvideSpHelperFactory.create(
                builder.baseModule, providesApplicationProvider));

    // Unscoped pass-through, so each presenter reads AppComponent's DataCache when it is built.
    this.getDataCacheProvider = new DataCacheProvider(builder.appComponent);

    // Unscoped: each get() builds a new LoginPresenter. The no-op members injector means no
    // fields are injected into it after construction.
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            MembersInjectors.<LoginPresenter>noOp(),
            provideViewProvider,
            providerLifecycleProvider,
            provideRxUtilsProvider,
            provideNetApiProvider,
            provideDaoSessionProvider,
            provideSpHelperProvider,
            getDataCacheProvider);

  }

  @Override
  public void inject(LoginActivity loginActivity) {
    // Only the activity's mPresenter member is injected, and its value is taken from
    // loginPresenterProvider.
    BasePresenterActivity_MembersInjector.injectMPresenter(loginActivity, loginPresenterProvider);
  }

  /**
   * Collects the three inputs. Setters may be called in any order, and each returns this for
   * chaining.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private BaseModule baseModule;

    private AppComponent appComponent;

    private Builder() {}

    public LoginComponent build() {
      // activityModule and appComponent must be set before build. A missing baseModule is replaced
      // by a default BaseModule.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Passing null throws at once, not later in build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Optional, because build supplies a default BaseModule when this is never called.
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
   * Its only consumer in this class is the JokeNetApi factory.
   */
  private static class RetrofitBuilderProvider implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    RetrofitBuilderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      // A null from AppComponent throws here on every get(), not only the first.
      return Preconditions.checkNotNull(
          appComponent.provideRetrofit(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Pass-through to AppComponent's GreenDaoManager, used here only by the DaoSession factory. A
   * null result throws NullPointerException.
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
   * Supplies MyApplication for the SpHelper factory and checks it for null on every call.
   */
  private static class ApplicationProvider implements Provider<MyApplication> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MyApplication get() {
      return Preconditions.checkNotNull(
          appComponent.providesApplication(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed straight to LoginPresenter, so each presenter gets whatever DataCache AppComponent
   * returns at construction time.
   */
  private static class DataCacheProvider implements Provider<DataCache> {
    private final AppComponent appComponent;

    DataCacheProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataCache get() {
      return Preconditions.checkNotNull(
          appComponent.getDataCache(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
