/*
 * Wires the dependencies of a ChatFragment. The Builder collects a ChatFrgModule, an optional
 * HomeBaseModule and the AppComponent, and build() passes them to initialize(). initialize()
 * chains providers so the presenter factory draws its view, lifecycle, network API, data cache and
 * database manager from them. inject() then fills the fragment through a members injector that
 * uses those same providers. The database manager, cache and Retrofit builder providers ask the
 * AppComponent on every get(), while the HomeNetApi provider keeps its first result for the life
 * of the component.
 */
package com.syronix.iot.watch.fragments.chat;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.syronix.iot.watch.net.HomeBaseModule;
import com.syronix.iot.watch.net.HomeBaseModule_ProvidesChatNetApiFactory;
import com.syronix.iot.watch.net.HomeNetApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerChatFrgComponent implements ChatFrgComponent {
  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<DataCache> getDataCacheProvider;

  private MembersInjector<ChatFrgPresenter> chatFrgPresenterMembersInjector;

  private Provider<ChatFrgContract.View> providesViewProvider;

  private Provider<LifecycleProvider<FragmentEvent>> providerLifecycleProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<HomeNetApi> providesChatNetApiProvider;

  private Provider<ChatFrgPresenter> chatFrgPresenterProvider;

  private MembersInjector<ChatFragment> chatFragmentMembersInjector;

  /**
   * Only Builder.build() can reach this, and it has already checked that the modules and
   * AppComponent initialize() reads are set.
   */
  private DaggerChatFrgComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory takes the provider objects as they are at creation time.
   * For example, provideRetrofitProvider must exist before the net API provider wraps it, and all
   * five inputs must exist before chatFrgPresenterProvider; reordering would hand a factory a null
   * provider.
   */
  private void initialize(final Builder builder) {
    this.getGreenDaoManagerProvider = new GreenDaoManagerProvider(builder.appComponent);
    this.getDataCacheProvider = new DataCacheProvider(builder.appComponent);
    this.chatFrgPresenterMembersInjector = ChatFrgPresenter_MembersInjector.create();
    this.providesViewProvider = ChatFrgModule_ProvidesViewFactory.create(builder.chatFrgModule);
    this.providerLifecycleProvider =
        ChatFrgModule_ProviderLifecycleProviderFactory.create(builder.chatFrgModule);
    this.provideRetrofitProvider = new RetrofitBuilderProvider(builder.appComponent);
    // DoubleCheck keeps the first HomeNetApi it builds, so every presenter from this component
    // shares one instance. AppComponent.provideRetrofit() is called only when that first instance
    // is needed.
    this.providesChatNetApiProvider =
        DoubleCheck.provider(
            HomeBaseModule_ProvidesChatNetApiFactory.create(
                builder.homeBaseModule, provideRetrofitProvider));
    // This provider is not wrapped in DoubleCheck, so each get() builds a new presenter from the
    // current provider outputs.
    this.chatFrgPresenterProvider =
        ChatFrgPresenter_Factory.create(
            chatFrgPresenterMembersInjector,
            providesViewProvider,
            providerLifecycleProvider,
            providesChatNetApiProvider,
            getDataCacheProvider,
            getGreenDaoManagerProvider);
    // The fragment and its presenter draw the database manager and cache from the same provider
    // objects.
    this.chatFragmentMembersInjector =
        ChatFragment_MembersInjector.create(
            getGreenDaoManagerProvider, getDataCacheProvider, chatFrgPresenterProvider);
  }

  @Override
  public void inject(ChatFragment fragment) {
    chatFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ChatFrgModule chatFrgModule;

    private HomeBaseModule homeBaseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * checkNotNull throws NullPointerException right away, so a null module fails at the setter
     * rather than later in build().
     */
    public Builder chatFrgModule(ChatFrgModule chatFrgModule) {
      this.chatFrgModule = Preconditions.checkNotNull(chatFrgModule);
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
     * chatFrgModule and appComponent are required and raise IllegalStateException when unset.
     * HomeBaseModule has a no-argument constructor, so a default one is created when none was
     * supplied.
     */
    public ChatFrgComponent build() {
      if (chatFrgModule == null) {
        throw new IllegalStateException(ChatFrgModule.class.getCanonicalName() + " must be set");
      }
      if (homeBaseModule == null) {
        this.homeBaseModule = new HomeBaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChatFrgComponent(this);
    }
  }

  /**
   * Caches nothing: each get() asks the AppComponent again and throws NullPointerException if it
   * returns null.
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

  /**
   * Same pass-through rule as GreenDaoManagerProvider, applied to getDataCache().
   */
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
   * Pass-through to provideRetrofit(); its result is only read once, through the DoubleCheck
   * wrapper around the net API factory.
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
