/*
 * Builds the object graph behind JuPhoonVideoComponent and injects two activities:
 * JuPhoonVideoActivity and BairuiVideoActivity. The Builder collects the ActivityModule,
 * BaseModule and AppComponent, and build() checks them. The private constructor then runs
 * initialize once to chain the providers. AppComponent bindings go through small adapters that
 * reject null. Both inject methods take their presenter from the same unscoped provider, so each
 * injection gets its own JuPhoonViewPresenter, while the Rx helper and net API are built once per
 * component instance.
 */
package com.midezo.deviceinfo.activity.video_call.juphoon;

import com.midezo.deviceinfo.activity.video_call.bairui.BairuiVideoActivity;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.ActivityModule_ProvideViewFactory;
import com.midezo.deviceinfo.base.dagger.ActivityModule_ProviderLifecycleProviderFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideNetApiFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideRxUtilsFactory;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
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
 * Object graph for JuPhoonVideoActivity only; its scoped bindings last as long as this instance.
 */
public final class DaggerJuPhoonVideoComponent implements JuPhoonVideoComponent {
  /**
   * Unscoped; the module is asked again on each get().
   */
  private Provider<IBaseView> provideViewProvider;

  private Provider<LifecycleProvider<ActivityEvent>> providerLifecycleProvider;

  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<JokeNetApi> provideNetApiProvider;

  private Provider<DataCache> getDataCacheProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<JuPhoonViewPresenter> juPhoonViewPresenterProvider;

  private MembersInjector<JuPhoonVideoActivity> juPhoonVideoActivityMembersInjector;

  private DaggerJuPhoonVideoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Factories keep the provider passed to create, so Retrofit comes before the net API and the
   * presenter before the activity injector.
   */
  private void initialize(final Builder builder) {

    this.provideViewProvider = ActivityModule_ProvideViewFactory.create(builder.activityModule);

    this.providerLifecycleProvider =
        ActivityModule_ProviderLifecycleProviderFactory.create(builder.activityModule);

    // DoubleCheck makes this lazy and single-instance for this component.
    this.provideRxUtilsProvider =
        DoubleCheck.provider(BaseModule_ProvideRxUtilsFactory.create(builder.baseModule));

    // Asks the AppComponent for a Retrofit.Builder on each get().
    this.provideRetrofitProvider =
        new AppComponentProvideRetrofit(builder.appComponent);

    // The net API is built once, from the Retrofit.Builder obtained at its first get().
    this.provideNetApiProvider =
        DoubleCheck.provider(BaseModule_ProvideNetApiFactory.create(builder.baseModule, provideRetrofitProvider));

    this.getDataCacheProvider =
        new AppComponentGetDataCache(builder.appComponent);

    this.getGreenDaoManagerProvider =
        new AppComponentGetGreenDaoManager(builder.appComponent);

    // Unscoped: each get() builds a new presenter from its constructor arguments.
    this.juPhoonViewPresenterProvider =
        JuPhoonViewPresenter_Factory.create(
            MembersInjectors.<JuPhoonViewPresenter>noOp(),
            provideViewProvider,
            providerLifecycleProvider,
            provideRxUtilsProvider,
            provideNetApiProvider,
            getDataCacheProvider);

    // The activity injector also receives GreenDaoManager and DataCache besides the presenter.
    this.juPhoonVideoActivityMembersInjector =
        JuPhoonVideoActivity_MembersInjector.create(
            juPhoonViewPresenterProvider, getGreenDaoManagerProvider, getDataCacheProvider);
  }

  @Override
  public void inject(JuPhoonVideoActivity juPhoonVideoActivity) {
    // Fills the presenter, GreenDaoManager and DataCache fields of JuPhoonVideoActivity.
    juPhoonVideoActivityMembersInjector.injectMembers(juPhoonVideoActivity);
  }

  @Override
  public void inject(BairuiVideoActivity bairuiVideoActivity) {
    // BairuiVideoActivity gets only mPresenter, through the base-class injector.
    BasePresenterActivity_MembersInjector.injectMPresenter(bairuiVideoActivity, juPhoonViewPresenterProvider);
  }

  /**
   * Each setter rejects null with a NullPointerException, so an unset module can only mean a
   * setter was never called.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private BaseModule baseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException without an ActivityModule or AppComponent; a missing BaseModule
     * is replaced by a default one.
     */
    public JuPhoonVideoComponent build() {
      // The ActivityModule holds the activity-specific view and lifecycle, so there is no default
      // for it.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // BaseModule is the one dependency that gets a default instance.
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerJuPhoonVideoComponent(this);
    }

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
   * Adapts a component method to a Provider; it calls the AppComponent on each get() and caches
   * nothing.
   */
  private static class AppComponentProvideRetrofit implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    AppComponentProvideRetrofit(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      // A null from the AppComponent becomes a NullPointerException with this message instead of
      // spreading into the graph.
      return Preconditions.checkNotNull(
          appComponent.provideRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the shared DataCache; the presenter and the activity injector both draw from
   * it.
   */
  private static class AppComponentGetDataCache implements Provider<DataCache> {
    private final AppComponent appComponent;

    AppComponentGetDataCache(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataCache get() {
      return Preconditions.checkNotNull(
          appComponent.getDataCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the GreenDaoManager that only JuPhoonVideoActivity's injector uses.
   */
  private static class AppComponentGetGreenDaoManager implements Provider<GreenDaoManager> {
    private final AppComponent appComponent;

    AppComponentGetGreenDaoManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GreenDaoManager get() {
      return Preconditions.checkNotNull(
          appComponent.getGreenDaoManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
