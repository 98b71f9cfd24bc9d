/*
 * Wires the three injected fields of InvitedMemActivity. The Builder collects the modules, the
 * private constructor calls initialize once to chain the providers, and inject hands the activity
 * to the members injector. Values from AppComponent, the Retrofit builder and the DataCache, are
 * fetched through small adapter classes on every get(). The DoubleCheck caches live in this
 * instance, so a second component gives an activity new RxHelper and JokeNetApi objects.
 */
package com.midezo.deviceinfo.activity.invite_member;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideNetApiFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideRxUtilsFactory;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the fields of InvitedMemActivity from BaseModule and the app-wide AppComponent. RxHelper and
 * JokeNetApi are built once per component.
 */
public final class DaggerInvitedMemComponent implements InvitedMemComponent {
  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<JokeNetApi> provideNetApiProvider;

  private Provider<DataCache> getDataCacheProvider;

  private MembersInjector<InvitedMemActivity> invitedMemActivityMembersInjector;

  private DaggerInvitedMemComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck keeps the first value from the BaseModule factory and returns it on every later
    // get() from this component.
    this.provideRxUtilsProvider =
        DoubleCheck.provider(BaseModule_ProvideRxUtilsFactory.create(builder.baseModule));

    // No cache here: each get() asks AppComponent again.
    this.provideRetrofitProvider =
        new com_lk_baselibrary_dagger_AppComponent_provideRetrofit(builder.appComponent);

    // The net API factory needs the Retrofit provider, so that provider has to be assigned first.
    // Once wrapped, later gets reuse the first API without calling the inner factory again.
    this.provideNetApiProvider =
        DoubleCheck.provider(
            BaseModule_ProvideNetApiFactory.create(builder.baseModule, provideRetrofitProvider));

    this.getDataCacheProvider =
        new com_lk_baselibrary_dagger_AppComponent_getDataCache(builder.appComponent);

    // The injector only stores these providers; values are pulled when injectMembers runs.
    this.invitedMemActivityMembersInjector =
        InvitedMemActivity_MembersInjector.create(provideNetApiProvider, getDataCacheProvider, provideRxUtilsProvider);
  }

  @Override
  public void inject(InvitedMemActivity invitedMemActivity) {
    // Each call pulls from the providers again; the two DoubleCheck-wrapped ones hand back the
    // same objects each time.
    invitedMemActivityMembersInjector.injectMembers(invitedMemActivity);
  }

  public static final class Builder {
    private BaseModule baseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * appComponent must be set or build() throws IllegalStateException. baseModule falls back to
     * a default instance.
     */
    public InvitedMemComponent build() {
      // Only BaseModule has a default. AppComponent cannot be built here, so its absence is
      // checked right after.
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInvitedMemComponent(this);
    }

    public Builder baseModule(BaseModule baseModule) {
      // Passing null fails here with a NullPointerException instead of silently falling back to
      // the default in build().
      this.baseModule = Preconditions.checkNotNull(baseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent method to the Provider interface so the Dagger factories can take it.
   */
  private static class com_lk_baselibrary_dagger_AppComponent_provideRetrofit
      implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    com_lk_baselibrary_dagger_AppComponent_provideRetrofit(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      // A null from AppComponent is turned into an immediate NullPointerException with this
      // message rather than flowing into the net API.
      return Preconditions.checkNotNull(
          appComponent.provideRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_lk_baselibrary_dagger_AppComponent_getDataCache
      implements Provider<DataCache> {
    private final AppComponent appComponent;

    com_lk_baselibrary_dagger_AppComponent_getDataCache(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataCache get() {
      // Same null rule as the Retrofit adapter, so mDataCache is never injected as null.
      return Preconditions.checkNotNull(
          appComponent.getDataCache(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
