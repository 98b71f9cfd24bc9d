/*
 * Wires the object graph for TxMoreFragment. A Builder collects the fragment-specific
 * TxMoreModule, an optional MyBaseModule and the parent AppComponent, and initialize then chains
 * providers so that each consumer receives the providers it depends on. Values borrowed from
 * AppComponent are fetched through small adapter classes that call its accessor on every get and
 * refuse null. inject hands the fragment to the members injector, which resolves the presenter,
 * the data cache and the GreenDaoManager. build must finish before inject can be called, because
 * all providers are created only in the constructor.
 */
package com.syronix.iot.watch.fragments.new_more;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.syronix.iot.watch.fragments.more.base.MyBaseModule;
import com.syronix.iot.watch.fragments.more.base.MyBaseModule_ProvideDaoSessionFactory;
import com.syronix.iot.watch.fragments.more.base.MyBaseModule_ProvideNetApiFactory;
import com.syronix.iot.watch.fragments.more.base.MyBaseModule_ProvideRxUtilsFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerTxMoreCompoment implements TxMoreCompoment {
  private Provider<JokeNetApi> provideNetApiProvider;

  private Provider<DataCache> getDataCacheProvider;

  private Provider<RxHelper<FragmentEvent>> provideRxUtilsProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  private Provider<TxMorePresenter> txMorePresenterProvider;

  private Provider<IBaseView> provideViewProvider;

  private Provider<LifecycleProvider<FragmentEvent>> providerLifecycleProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private MembersInjector<TxMoreFragment> txMoreFragmentMembersInjector;

  private DaggerTxMoreCompoment(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters here: each provider is passed by value into later factories at the
   * moment they are created, so a provider used before its field is assigned would be captured as
   * null. For example, provideRetrofitProvider must exist before the net-API factory, and
   * txMorePresenterProvider must exist before the members injector.
   */
  private void initialize(final Builder builder) {

    this.provideViewProvider = TxMoreModule_ProvideViewFactory.create(builder.txMoreModule);

    this.providerLifecycleProvider =
        TxMoreModule_ProviderLifecycleProviderFactory.create(builder.txMoreModule);

    this.provideRetrofitProvider =
        new AppComponentRetrofitProvider(builder.appComponent);

    // DoubleCheck keeps the first result, so the net API is created once per component instance
    // and shared by every presenter it builds. The Rx helper and the DAO session below are handled
    // the same way.
    this.provideNetApiProvider =
        DoubleCheck.provider(
            MyBaseModule_ProvideNetApiFactory.create(
                builder.myBaseModule, provideRetrofitProvider));

    this.getDataCacheProvider =new AppComponentDataCacheProvider(builder.appComponent);

    this.provideRxUtilsProvider =
        DoubleCheck.provider(MyBaseModule_ProvideRxUtilsFactory.create(builder.myBaseModule));

    this.getGreenDaoManagerProvider = new AppComponentGreenDaoManagerProvider(builder.appComponent);

    this.provideDaoSessionProvider =
        DoubleCheck.provider(
            MyBaseModule_ProvideDaoSessionFactory.create(
                builder.myBaseModule, getGreenDaoManagerProvider));

    // This provider is left unscoped, so every get builds a new TxMorePresenter. Because the
    // members injector is a no-op, the presenter receives everything through its constructor.
    this.txMorePresenterProvider =
        TxMorePresenter_Factory.create(
            MembersInjectors.<TxMorePresenter>noOp(),
            provideViewProvider,
            providerLifecycleProvider,
            provideNetApiProvider,
            getDataCacheProvider,
            provideRxUtilsProvider,
            provideDaoSessionProvider);

    this.txMoreFragmentMembersInjector =
        TxMoreFragment_MembersInjector.create(
            txMorePresenterProvider, getDataCacheProvider, getGreenDaoManagerProvider);
  }

  @Override
  public void inject(TxMoreFragment fragment) {
    txMoreFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MyBaseModule myBaseModule;

    private TxMoreModule txMoreModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * txMoreModule and appComponent are mandatory and raise IllegalStateException when unset. Only
     * myBaseModule falls back to a default instance built with its no-argument constructor.
     */
    public TxMoreCompoment build() {
      if (txMoreModule == null) {
        throw new IllegalStateException(TxMoreModule.class.getCanonicalName() + " must be set");
      }
      if (myBaseModule == null) {
        this.myBaseModule = new MyBaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTxMoreCompoment(this);
    }

    /**
     * Each setter rejects null immediately through checkNotNull, so a null module fails here
     * rather than in build.
     */
    public Builder txMoreModule(TxMoreModule txMoreModule) {
      this.txMoreModule = Preconditions.checkNotNull(txMoreModule);
      return this;
    }

    public Builder myBaseModule(MyBaseModule myBaseModule) {
      this.myBaseModule = Preconditions.checkNotNull(myBaseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.provideRetrofit to a Provider. It asks the parent component on each get,
   * and a null result throws NullPointerException with the message shown.
   */
  private static class AppComponentRetrofitProvider implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    AppComponentRetrofitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNull(
          appComponent.provideRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the GreenDaoManager, which is consumed both by the DAO session factory and
   * directly by the fragment injector.
   */
  private static class AppComponentGreenDaoManagerProvider implements Provider<GreenDaoManager> {
    private final AppComponent appComponent;

    AppComponentGreenDaoManagerProvider(AppComponent appComponent) {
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
   * Same pattern for the DataCache. Because it is unscoped, the presenter and the fragment each
   * trigger their own getDataCache call.
   */
  private static class AppComponentDataCacheProvider implements Provider<DataCache> {
    private final AppComponent appComponent;

    AppComponentDataCacheProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataCache get() {
      return Preconditions.checkNotNull(
          appComponent.getDataCache(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
