/*
 * Builds the dependency graph that fills a MineFragment's injected fields. A Builder collects a
 * presenter module, an optional network module and a required AppComponent; build checks them, and
 * the private constructor calls initialize, which creates each provider in dependency order. The
 * Retrofit builder, data cache, Picasso and GreenDaoManager come from the AppComponent through
 * small adapter providers. The presenter is put together from the view module, a model factory and
 * the network API. inject then passes the fragment to a members injector that pulls from these
 * providers.
 */
package com.dorrelix.mine.function.home;

import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.retrofit.MineNetModule;
import com.dorrelix.mine.retrofit.MineNetModule_ProvidesMineNetApiFactory;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMineComponent implements MineComponent {
  private Provider<MineContract.View> providesHomeViewProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<MineNetApi> providesMineNetApiProvider;

  private MembersInjector<MinePresenter> minePresenterMembersInjector;

  private Provider<MinePresenter> minePresenterProvider;

  private Provider<DataCache> getDataCacheProvider;

  private Provider<Picasso> getPicassoProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, after its required modules have been
   * checked.
   */
  private DaggerMineComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The statements follow dependency order: each provider is created before any later one that
    // takes it as an argument. For example, provideRetrofitProvider must exist before the
    // MineNetApi factory, and that factory must exist before both the presenter factory and the
    // fragment injector. Reordering them would pass null.
    this.minePresenterMembersInjector = MinePresenter_MembersInjector.create();

    this.providesHomeViewProvider =
        MinePresenterModule_ProvidesHomeViewFactory.create(builder.minePresenterModule);

    // The Retrofit builder is read from the AppComponent on each get call, not here.
    this.provideRetrofitProvider = new RetrofitBuilderProvider(builder.appComponent);

    this.providesMineNetApiProvider =
        MineNetModule_ProvidesMineNetApiFactory.create(
            builder.mineNetModule, provideRetrofitProvider);

    this.minePresenterProvider =
        MinePresenter_Factory.create(
            minePresenterMembersInjector,
            providesHomeViewProvider,
            MineModel_Factory.create(),
            providesMineNetApiProvider);

    this.getDataCacheProvider = new DataCacheProvider(builder.appComponent);

    this.getPicassoProvider = new PicassoProvider(builder.appComponent);

    this.getGreenDaoManagerProvider = new GreenDaoManagerProvider(builder.appComponent);

    // The argument order must match the injector's create signature. The same MineNetApi provider
    // feeds both the presenter and the fragment.
    this.mineFragmentMembersInjector =
        MineFragment_MembersInjector.create(
            minePresenterProvider,
            getDataCacheProvider,
            getPicassoProvider,
            getGreenDaoManagerProvider,
            providesMineNetApiProvider);
  }

  @Override
  public void inject(MineFragment mineFragment) {
    mineFragmentMembersInjector.injectMembers(mineFragment);
  }

  /**
   * Adapts one AppComponent method to a Provider. On each get, a null result from the component is
   * turned into a NullPointerException carrying the given message.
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

  /**
   * Same adapter pattern, here for the data cache; the Picasso and GreenDaoManager classes below
   * follow it too.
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

  private static class PicassoProvider implements Provider<Picasso> {
    private final AppComponent appComponent;

    PicassoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Picasso get() {
      return Preconditions.checkNotNull(
          appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  public static final class Builder {
    private MinePresenterModule minePresenterModule;

    private MineNetModule mineNetModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing presenter module or AppComponent stops the build with an IllegalStateException
     * naming the class. A missing network module is replaced with a default MineNetModule, so only
     * two of the three setters are mandatory.
     */
    public MineComponent build() {
      if (minePresenterModule == null) {
        throw new IllegalStateException(MinePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (mineNetModule == null) {
        this.mineNetModule = new MineNetModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineComponent(this);
    }

    /**
     * Each setter rejects null at once and returns the builder for chaining; calling one twice
     * keeps the last value.
     */
    public Builder minePresenterModule(MinePresenterModule minePresenterModule) {
      this.minePresenterModule = Preconditions.checkNotNull(minePresenterModule);
      return this;
    }

    public Builder mineNetModule(MineNetModule mineNetModule) {
      this.mineNetModule = Preconditions.checkNotNull(mineNetModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
