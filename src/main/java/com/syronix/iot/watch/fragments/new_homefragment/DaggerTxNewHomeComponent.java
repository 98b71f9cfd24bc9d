/*
 * Builds the dependency graph for the home tab fragment and injects it. Builder collects the
 * fragment module, the network module and AppComponent, and the private constructor runs
 * initialize. initialize wraps each dependency in a Provider, in dependency order. inject then
 * hands the fragment to a members injector, which pulls GreenDaoManager, DataCache, Picasso and a
 * presenter from those providers. Only the HomeNetApi provider is wrapped in DoubleCheck, so it is
 * created once per component; the other providers call through on each get().
 */
package com.syronix.iot.watch.fragments.new_homefragment;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.syronix.iot.watch.net.HomeBaseModule;
import com.syronix.iot.watch.net.HomeBaseModule_ProvidesChatNetApiFactory;
import com.syronix.iot.watch.net.HomeNetApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Wires the home tab's dependencies from TxNewFragModule, HomeBaseModule and AppComponent. The
 * presenter has no injected members, so its injector is a no-op.
 */
public final class DaggerTxNewHomeComponent implements TxNewHomeComponent {
  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<DataCache> getDataCacheProvider;

  private Provider<Picasso> getPicassoProvider;

  private Provider<TxNewHomeFragContract.TxNewFragView> providesViewProvider;

  private Provider<LifecycleProvider<FragmentEvent>> providerLifecycleProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<HomeNetApi> providesChatNetApiProvider;

  private Provider<TxNewHomeFragPresenter> txNewHomeFragPresenterProvider;

  private MembersInjector<TxNewHomeFragment> txNewHomeFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked the required
   * inputs.
   */
  private DaggerTxNewHomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The AppComponent wrappers are made first. The Retrofit.Builder provider must be assigned
   * before the HomeNetApi factory that reads it. Both must exist before the presenter and fragment
   * injectors that take them, because each create call captures the field value at that moment.
   */
  private void initialize(final Builder builder) {
    this.getGreenDaoManagerProvider = new GreenDaoManagerProvider(builder.appComponent);
    this.getDataCacheProvider = new DataCacheProvider(builder.appComponent);
    this.getPicassoProvider = new PicassoProvider(builder.appComponent);
    this.providesViewProvider = TxNewFragModule_ProvidesViewFactory.create(builder.txNewFragModule);
    this.providerLifecycleProvider =
        TxNewFragModule_ProviderLifecycleProviderFactory.create(builder.txNewFragModule);
    this.provideRetrofitProvider = new RetrofitBuilderProvider(builder.appComponent);
    // DoubleCheck caches the first HomeNetApi, so every presenter built through this component
    // shares one instance.
    this.providesChatNetApiProvider =
        DoubleCheck.provider(
            HomeBaseModule_ProvidesChatNetApiFactory.create(
                builder.homeBaseModule, provideRetrofitProvider));
    // The presenter provider is not wrapped in DoubleCheck, so nothing in this class caches the
    // presenter. It draws its view, lifecycle, HomeNetApi, DataCache and GreenDaoManager from the
    // providers set above.
    this.txNewHomeFragPresenterProvider =
        TxNewHomeFragPresenter_Factory.create(
            MembersInjectors.<TxNewHomeFragPresenter>noOp(),
            providesViewProvider,
            providerLifecycleProvider,
            providesChatNetApiProvider,
            getDataCacheProvider,
            getGreenDaoManagerProvider);
    // Arguments are passed in the order TxNewHomeFragment_MembersInjector.create declares them, so
    // reordering them would bind the wrong provider to a field.
    this.txNewHomeFragmentMembersInjector =
        TxNewHomeFragment_MembersInjector.create(
            getGreenDaoManagerProvider,
            getDataCacheProvider,
            getPicassoProvider,
            txNewHomeFragPresenterProvider);
  }

  @Override
  public void inject(TxNewHomeFragment fragment) {
    // Fills the fragment's injected fields from the providers. Injecting a second fragment with
    // the same component reuses the cached HomeNetApi.
    txNewHomeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private TxNewFragModule txNewFragModule;

    private HomeBaseModule homeBaseModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder txNewFragModule(TxNewFragModule txNewFragModule) {
      // checkNotNull makes a null argument fail here, not later in build.
      this.txNewFragModule = Preconditions.checkNotNull(txNewFragModule);
      return this;
    }

    public Builder homeBaseModule(HomeBaseModule homeBaseModule) {
      this.homeBaseModule = Preconditions.checkNotNull(homeBaseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * txNewFragModule and appComponent are required, and build throws IllegalStateException if
     * either is unset. A missing HomeBaseModule is replaced by a default-constructed one.
     */
    public TxNewHomeComponent build() {
      if (txNewFragModule == null) {
        throw new IllegalStateException(TxNewFragModule.class.getCanonicalName() + " must be set");
      }
      if (homeBaseModule == null) {
        this.homeBaseModule = new HomeBaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTxNewHomeComponent(this);
    }
  }

  /**
   * Adapts AppComponent's getter to a Provider. The getter is called on every get(), and a null
   * result throws NullPointerException with the given message.
   */
  private static class GreenDaoManagerProvider implements Provider<GreenDaoManager> {
    private final AppComponent appComponent;

    GreenDaoManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GreenDaoManager get() {
      return Preconditions.checkNotNull(appComponent.getGreenDaoManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DataCacheProvider implements Provider<DataCache> {
    private final AppComponent appComponent;

    DataCacheProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataCache get() {
      return Preconditions.checkNotNull(appComponent.getDataCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pass-through pattern for the Picasso instance injected into the fragment.
   */
  private static class PicassoProvider implements Provider<Picasso> {
    private final AppComponent appComponent;

    PicassoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Picasso get() {
      return Preconditions.checkNotNull(appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its only consumer in this class is the HomeNetApi factory, so any null check failure surfaces
   * when that API is first built.
   */
  private static class RetrofitBuilderProvider implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    RetrofitBuilderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNull(appComponent.provideRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
