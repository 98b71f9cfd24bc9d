/*
 * Wires four activities (AddWatchActivity, StudentDataActivity, AppControlListActivity and
 * ControlTimeActivity) from one ActivityModule, one BaseModule and a parent AppComponent. The
 * Builder collects those three sources, build() checks them, and the constructor calls initialize
 * once to create every provider and members injector. Picasso, Retrofit.Builder, DataCache and
 * GreenDaoManager are fetched from the AppComponent on each request, while the RxHelper,
 * JokeNetApi and DaoSession are cached per component instance. Each inject call then pulls values
 * from these shared providers into the given activity's fields.
 */
package com.midezo.deviceinfo.activity.equipment_data;

import com.midezo.deviceinfo.activity.app_control.AppControlListActivity;
import com.midezo.deviceinfo.activity.app_control.AppControlListActivity_MembersInjector;
import com.midezo.deviceinfo.activity.app_control.ControlTimeActivity;
import com.midezo.deviceinfo.activity.app_control.ControlTimeActivity_MembersInjector;
import com.midezo.deviceinfo.activity.student_data.StudentDataActivity;
import com.midezo.deviceinfo.activity.student_data.StudentDataActivity_MembersInjector;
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
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerAddWatchComponent implements AddWatchComponent {
  private MembersInjector<AppControlListActivity> appControlListActivityMembersInjector;

  private MembersInjector<AddWatchActivity> addWatchActivityMembersInjector;

  private MembersInjector<StudentDataActivity> studentDataActivityMembersInjector;

  /**
   * Not wrapped in DoubleCheck, so each get() calls into the ActivityModule again; the lifecycle
   * provider below behaves the same way.
   */
  private Provider<IBaseView> provideViewProvider;

  private Provider<LifecycleProvider<ActivityEvent>> providerLifecycleProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the RxHelper and later calls from any
   * injector of this component reuse it; the net API and DaoSession providers work the same way.
   */
  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  private Provider<Picasso> getPicassoProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<JokeNetApi> provideNetApiProvider;

  private Provider<DataCache> getDataCacheProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  /**
   * Unscoped presenter provider: each get() builds a fresh AddWatchPersenter from the current
   * values of the seven providers passed to its factory.
   */
  private Provider<AddWatchPersenter> addWatchPersenterProvider;

  private MembersInjector<ControlTimeActivity> controlTimeActivityMembersInjector;

  /**
   * Private, so instances come only through Builder.build(), which has already checked the
   * required modules.
   */
  private DaggerAddWatchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider objects passed to it at create time, so a
   * provider must be assigned before any later line passes it on. Moving the net API line above
   * the Retrofit line would hand that factory a null provider.
   */
  private void initialize(final Builder builder) {

    this.provideViewProvider = ActivityModule_ProvideViewFactory.create(builder.activityModule);

    this.providerLifecycleProvider =
        ActivityModule_ProviderLifecycleProviderFactory.create(builder.activityModule);

    this.provideRxUtilsProvider =
        DoubleCheck.provider(BaseModule_ProvideRxUtilsFactory.create(builder.baseModule));

    this.getPicassoProvider =
        new AppComponentGetPicasso(builder.appComponent);

    this.provideRetrofitProvider =
        new AppComponentProvideRetrofit(builder.appComponent);

    // The net API depends on the AppComponent's Retrofit.Builder; under DoubleCheck it is built
    // once from the first Retrofit.Builder obtained and then reused.
    this.provideNetApiProvider =
        DoubleCheck.provider(BaseModule_ProvideNetApiFactory.create(builder.baseModule, provideRetrofitProvider));

    this.getDataCacheProvider =
        new AppComponentGetDataCache(builder.appComponent);

    this.getGreenDaoManagerProvider=
        new AppComponentGetGreenDaoManager(builder.appComponent);

    // The DaoSession is likewise derived once from the GreenDaoManager supplied by the
    // AppComponent.
    this.provideDaoSessionProvider =
        DoubleCheck.provider(BaseModule_ProvideDaoSessionFactory.create(builder.baseModule, getGreenDaoManagerProvider));

    // The noOp members injector means the presenter gets no field injection after construction;
    // all its inputs arrive through the providers handed to its factory.
    this.addWatchPersenterProvider =
        AddWatchPersenter_Factory.create(
            MembersInjectors.<AddWatchPersenter>noOp(),
            provideViewProvider,
            providerLifecycleProvider,
            provideRxUtilsProvider,
            getPicassoProvider,
            provideNetApiProvider,
            getDataCacheProvider,
            provideDaoSessionProvider);

    // AddWatchActivity receives the presenter plus DataCache, GreenDaoManager and Picasso, and the
    // argument order must match the create signature of AddWatchActivity_MembersInjector.
    this.addWatchActivityMembersInjector =
        AddWatchActivity_MembersInjector.create(
            addWatchPersenterProvider, getDataCacheProvider, getGreenDaoManagerProvider,getPicassoProvider);

    // StudentDataActivity, AppControlListActivity and ControlTimeActivity get no presenter, only
    // the same five shared providers, so within one component they all see the same cached net
    // API, RxHelper and DaoSession.
    this.studentDataActivityMembersInjector =
        StudentDataActivity_MembersInjector.create(
            provideNetApiProvider,
            provideRxUtilsProvider,
            getDataCacheProvider,
            providerLifecycleProvider,
            provideDaoSessionProvider);
    this.appControlListActivityMembersInjector =
        AppControlListActivity_MembersInjector.create(
            provideNetApiProvider,
            provideRxUtilsProvider,
            getDataCacheProvider,
            providerLifecycleProvider,
            provideDaoSessionProvider);

    this.controlTimeActivityMembersInjector=
        ControlTimeActivity_MembersInjector.create(
            provideNetApiProvider,
            provideRxUtilsProvider,
            getDataCacheProvider,
            providerLifecycleProvider,
            provideDaoSessionProvider);


  }

  /**
   * Each call re-runs the injector, so unscoped values such as the presenter are created anew on
   * every call.
   */
  @Override
  public void inject(AddWatchActivity addWatchActivity) {
    addWatchActivityMembersInjector.injectMembers(addWatchActivity);
  }

  @Override
  public void inject(StudentDataActivity studentDataActivity) {
    studentDataActivityMembersInjector.injectMembers(studentDataActivity);
  }

  @Override
  public void inject(AppControlListActivity appControlListActivity) {
    appControlListActivityMembersInjector.injectMembers(appControlListActivity);
  }

  @Override
  public void inject(ControlTimeActivity controlTimeActivity) {
    controlTimeActivityMembersInjector.injectMembers(controlTimeActivity);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private BaseModule baseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Two of the three inputs are mandatory: a missing ActivityModule or AppComponent fails fast
     * with IllegalStateException, while a missing BaseModule is replaced by a default one.
     */
    public AddWatchComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddWatchComponent(this);
    }

    /**
     * Each setter rejects null through checkNotNull, which throws NullPointerException, and
     * returns the builder for chaining; calling a setter twice keeps the last value.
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
   * Adapts one AppComponent method to a Provider; the three adapter classes below follow the same
   * pattern for Retrofit.Builder, DataCache and GreenDaoManager.
   */
  private static class AppComponentGetPicasso implements Provider<Picasso> {
    private final AppComponent appComponent;

    AppComponentGetPicasso(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Picasso get() {
      // Calls the parent component on every get() and turns a null result into a
      // NullPointerException with this message, so null never reaches an injected field.
      return Preconditions.checkNotNull(
          appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentProvideRetrofit implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    AppComponentProvideRetrofit(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNull(
          appComponent.provideRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }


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
