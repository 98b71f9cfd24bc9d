/*
 * Builds the dependency graph for six contact screens and fills their injected fields. build()
 * checks the modules, and the constructor calls initialize once, which creates every provider and
 * then one members injector per activity type from those providers. All injectors share the same
 * provider objects, so anything wrapped in DoubleCheck is created once per component and handed to
 * every activity this component injects. The adapters and the lifecycle factory are not cached and
 * call through on each get. Each inject method only forwards to its injector.
 */
package com.midezo.deviceinfo.activity.add_contact;

import com.midezo.deviceinfo.activity.contact.DeviceContactActivity;
import com.midezo.deviceinfo.activity.contact.DeviceContactActivity_MembersInjector;
import com.midezo.deviceinfo.activity.contact.EditHomeFamilyActivity;
import com.midezo.deviceinfo.activity.contact.EditHomeFamilyActivity_MembersInjector;
import com.midezo.deviceinfo.activity.contact.HomeContactActivity;
import com.midezo.deviceinfo.activity.contact.HomeContactActivity_MembersInjector;
import com.midezo.deviceinfo.activity.contact.WhiteContactsActivity;
import com.midezo.deviceinfo.activity.contact.WhiteContactsActivity_MembersInjector;
import com.midezo.deviceinfo.activity.contact.hht.HHTAddWhiteContactsActivity;
import com.midezo.deviceinfo.activity.contact.hht.HHTAddWhiteContactsActivity_MembersInjector;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.ActivityModule_ProviderLifecycleProviderFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideDaoSessionFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideNetApiFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideRxUtilsFactory;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Wires the per-activity graph of the contact screens. Retrofit builder, DataCache and
 * GreenDaoManager come from the app component; everything else comes from BaseModule and
 * ActivityModule.
 */
public final class DaggerAddContactComponent implements AddContactComponent {
  /**
   * Not wrapped in DoubleCheck, so each injection asks ActivityModule again.
   */
  private Provider<LifecycleProvider<ActivityEvent>> providerLifecycleProvider;

  /**
   * Wrapped in DoubleCheck: the first get() creates the RxHelper, and later calls return that same
   * instance.
   */
  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  /**
   * A plain adapter, so every get() calls AppComponent.provideRetrofit again.
   */
  private Provider<Retrofit.Builder> provideRetrofitProvider;

  /**
   * Cached the same way as provideRxUtilsProvider, so the factory behind it runs once per
   * component.
   */
  private Provider<JokeNetApi> provideNetApiProvider;

  private Provider<DataCache> getDataCacheProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  /**
   * Cached once per component and built from getGreenDaoManagerProvider.
   */
  private Provider<DaoSession> provideDaoSessionProvider;

  /**
   * One injector per activity type. Only the AddContactActivity injector has no DaoSession
   * provider.
   */
  private MembersInjector<AddContactActivity> addContactActivityMembersInjector;

  private MembersInjector<HomeContactActivity> homeContactActivityMembersInjector;

  private MembersInjector<WhiteContactsActivity> whiteContactsActivityMembersInjector;

  private MembersInjector<HHTAddWhiteContactsActivity> hHTAddWhiteContactsActivityMembersInjector;

  private MembersInjector<EditHomeFamilyActivity> editHomeFamilyActivityMembersInjector;

  private MembersInjector<DeviceContactActivity> deviceContactActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked the modules.
   */
  private DaggerAddContactComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. provideRetrofitProvider and getGreenDaoManagerProvider are read as arguments a
   * few steps later, so each must be assigned above the provider that takes it, and all providers
   * must exist before the injectors are created.
   */
  private void initialize(final Builder builder) {

    this.providerLifecycleProvider =
        ActivityModule_ProviderLifecycleProviderFactory.create(builder.activityModule);

    // DoubleCheck.provider runs the wrapped factory once, under a lock, and later get() calls
    // reuse that result.
    this.provideRxUtilsProvider =
        DoubleCheck.provider(BaseModule_ProvideRxUtilsFactory.create(builder.baseModule));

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

    // The arguments run api, RxHelper, DataCache, lifecycle, matching the injector's constructor.
    // The provider types differ, so a wrong order fails to compile.
    this.addContactActivityMembersInjector =
        AddContactActivity_MembersInjector.create(
            provideNetApiProvider, provideRxUtilsProvider, getDataCacheProvider, providerLifecycleProvider);

    // The four providers above plus the cached DaoSession. The same provider objects go to every
    // injector below.
    this.homeContactActivityMembersInjector =
        HomeContactActivity_MembersInjector.create(
            provideNetApiProvider,
            provideRxUtilsProvider,
            getDataCacheProvider,
            providerLifecycleProvider,
            provideDaoSessionProvider);

    this.whiteContactsActivityMembersInjector =
        WhiteContactsActivity_MembersInjector.create(
            provideNetApiProvider,
            provideRxUtilsProvider,
            getDataCacheProvider,
            providerLifecycleProvider,
            provideDaoSessionProvider);

    this.hHTAddWhiteContactsActivityMembersInjector =
        HHTAddWhiteContactsActivity_MembersInjector.create(
            provideNetApiProvider,
            provideRxUtilsProvider,
            getDataCacheProvider,
            providerLifecycleProvider,
            provideDaoSessionProvider);

    this.editHomeFamilyActivityMembersInjector =
        EditHomeFamilyActivity_MembersInjector.create(
            provideNetApiProvider,
            provideRxUtilsProvider,
            getDataCacheProvider,
            providerLifecycleProvider,
            provideDaoSessionProvider);

    this.deviceContactActivityMembersInjector =
        DeviceContactActivity_MembersInjector.create(
            provideNetApiProvider,
            provideRxUtilsProvider,
            getDataCacheProvider,
            providerLifecycleProvider,
            provideDaoSessionProvider);
  }

  @Override
  public void inject(AddContactActivity activity) {
    // Fills the activity's fields in place, so it must run before those fields are used.
    addContactActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HomeContactActivity homeContactActivity) {
    homeContactActivityMembersInjector.injectMembers(homeContactActivity);
  }

  @Override
  public void inject(WhiteContactsActivity whiteContactsActivity) {
    whiteContactsActivityMembersInjector.injectMembers(whiteContactsActivity);
  }

  @Override
  public void inject(HHTAddWhiteContactsActivity hhtAddWhiteContactsActivity) {
    hHTAddWhiteContactsActivityMembersInjector.injectMembers(hhtAddWhiteContactsActivity);
  }

  @Override
  public void inject(EditHomeFamilyActivity editHomeFamilyActivity) {
    editHomeFamilyActivityMembersInjector.injectMembers(editHomeFamilyActivity);
  }

  @Override
  public void inject(DeviceContactActivity deviceContactActivity) {
    deviceContactActivityMembersInjector.injectMembers(deviceContactActivity);
  }

  /**
   * Collects the two required inputs and the optional BaseModule. The setters can be chained, and
   * build comes after them.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private BaseModule baseModule;

    private AppComponent appComponent;

    /**
     * Private, so a builder is obtained only through DaggerAddContactComponent.builder().
     */
    private Builder() {}

    public AddContactComponent build() {
      // ActivityModule and AppComponent have no default and must be set. BaseModule is created
      // here when missing.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (baseModule == null) {
        // A default module is made here, so callers pass a BaseModule only to replace it.
        this.baseModule = new BaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The builder passes itself, and initialize reads its three fields once without keeping a
      // reference to it.
      return new DaggerAddContactComponent(this);
    }

    public Builder baseModule(BaseModule baseModule) {
      // Each setter rejects null immediately, not later in build.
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
   * These adapters forward to AppComponent and throw if it returns null.
   */
  private static class com_lk_baselibrary_dagger_AppComponent_getDataCache
      implements Provider<DataCache> {
    /**
     * Held so that each get() can call through to it, and nothing from it is cached.
     */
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

  private static class com_lk_baselibrary_dagger_AppComponent_provideRetrofit
      implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    com_lk_baselibrary_dagger_AppComponent_provideRetrofit(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      // Each get() asks AppComponent anew, and this adapter is not wrapped in DoubleCheck, so
      // whether the builder is shared depends on AppComponent.
      return Preconditions.checkNotNull(
          appComponent.provideRetrofit(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
