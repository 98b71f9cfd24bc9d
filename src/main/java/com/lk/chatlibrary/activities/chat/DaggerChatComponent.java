/*
 * Builds the objects ChatActivity needs and fills its injected fields. The Builder takes
 * ChatModule for the view and lifecycle, ChatBaseModule for the network API, and AppComponent for
 * the Retrofit builder, DataCache, GreenDaoManager and Picasso. The constructor runs initialize
 * once, which links the providers so that each later factory receives the earlier ones. inject
 * hands the activity to chatActivityMembersInjector, which asks chatPresenterProvider for a
 * presenter built from the view, lifecycle, ChatNetApi, DataCache and GreenDaoManager. Only the
 * ChatNetApi provider is wrapped in DoubleCheck, so one component instance gives every presenter
 * it builds the same API object.
 */
package com.lk.chatlibrary.activities.chat;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.chatlibrary.retrofit.ChatBaseModule;
import com.lk.chatlibrary.retrofit.ChatBaseModule_ProvidesChatNetApiFactory;
import com.lk.chatlibrary.retrofit.ChatNetApi;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies ChatActivity's presenter, Picasso, DataCache and GreenDaoManager. App-wide
 * objects are fetched from AppComponent on each request. The chat view and lifecycle come from
 * ChatModule.
 */
public final class DaggerChatComponent implements ChatComponent {
  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<DataCache> getDataCacheProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() creates the ChatNetApi and later calls return that
   * same object while this component exists.
   */
  private Provider<ChatNetApi> providesChatNetApiProvider;

  private Provider<ChatContract.View> providesChatViewProvider;

  private Provider<LifecycleProvider<ActivityEvent>> providerLifecycleProvider;

  private MembersInjector<ChatPresenter> chatPresenterMembersInjector;

  private Provider<ChatPresenter> chatPresenterProvider;

  private Provider<Picasso> getPicassoProvider;

  private MembersInjector<ChatActivity> chatActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already checked the required
   * inputs.
   */
  private DaggerChatComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: every provider must exist before it is handed to a factory that uses it. So the
   * presenter's inputs come first, then chatPresenterProvider, then the activity injector.
   */
  private void initialize(final Builder builder) {
    // Created first because ChatPresenter_Factory below takes it as its first argument.
    this.chatPresenterMembersInjector =
        ChatPresenter_MembersInjector.create();
    this.providesChatViewProvider =
        ChatModule_ProvidesChatViewFactory.create(builder.chatModule);
    this.providerLifecycleProvider =
        ChatModule_ProviderLifecycleProviderFactory.create(builder.chatModule);
    this.provideRetrofitProvider =
        new com_lk_baselibrary_dagger_AppComponent_provideRetrofit(builder.appComponent);
    // Without DoubleCheck, the inner factory would call ChatBaseModule.providesChatNetApi with a
    // new Retrofit.Builder on every get().
    this.providesChatNetApiProvider =
        DoubleCheck.provider(
            ChatBaseModule_ProvidesChatNetApiFactory.create(
                builder.chatBaseModule, provideRetrofitProvider));
    // The DataCache and GreenDaoManager providers are reused by both the presenter factory and the
    // activity injector, so both reach the same AppComponent methods.
    this.getDataCacheProvider =
        new com_lk_baselibrary_dagger_AppComponent_getDataCache(builder.appComponent);
    this.getGreenDaoManagerProvider =
        new com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager(builder.appComponent);
    // Not wrapped in DoubleCheck, unlike the ChatNetApi provider above.
    this.chatPresenterProvider =
        ChatPresenter_Factory.create(
            chatPresenterMembersInjector,
            providesChatViewProvider,
            providerLifecycleProvider,
            providesChatNetApiProvider,
            getDataCacheProvider,
            getGreenDaoManagerProvider);
    this.getPicassoProvider = new com_lk_baselibrary_dagger_AppComponent_getPicasso(builder.appComponent);
    // Built last because it needs chatPresenterProvider and the shared DataCache and
    // GreenDaoManager providers, which must already be assigned.
    this.chatActivityMembersInjector =
        ChatActivity_MembersInjector.create(
            chatPresenterProvider,
            getPicassoProvider,
            getDataCacheProvider,
            getGreenDaoManagerProvider);
  }

  @Override
  public void inject(ChatActivity activity) {
    // Call this before the activity reads any injected field, because those fields stay unset
    // until then.
    chatActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ChatBaseModule chatBaseModule;

    private ChatModule chatModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * chatModule and appComponent must be set because they carry the view, lifecycle and
     * app-wide objects. ChatBaseModule has a no-argument constructor, so a default one is made
     * when none was set.
     */
    public ChatComponent build() {
      // The checks run in this order, so if both chatModule and appComponent are missing, the
      // error names ChatModule.
      if (chatModule == null) {
        throw new IllegalStateException(ChatModule.class.getCanonicalName() + " must be set");
      }
      if (chatBaseModule == null) {
        this.chatBaseModule = new ChatBaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChatComponent(this);
    }

    /**
     * Optional: a module passed here replaces the default ChatBaseModule that build() would
     * otherwise create.
     */
    public Builder chatBaseModule(ChatBaseModule chatBaseModule) {
      this.chatBaseModule = Preconditions.checkNotNull(chatBaseModule);
      return this;
    }

    public Builder chatModule(ChatModule chatModule) {
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get() calls AppComponent.provideRetrofit again, and a null result throws
   * NullPointerException with this message.
   */
  private static class com_lk_baselibrary_dagger_AppComponent_provideRetrofit implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    com_lk_baselibrary_dagger_AppComponent_provideRetrofit(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNull(appComponent.provideRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern as the Retrofit one, here for DataCache.
   */
  private static class com_lk_baselibrary_dagger_AppComponent_getDataCache implements Provider<DataCache> {
    private final AppComponent appComponent;

    com_lk_baselibrary_dagger_AppComponent_getDataCache(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataCache get() {
      return Preconditions.checkNotNull(appComponent.getDataCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager implements Provider<GreenDaoManager> {
    private final AppComponent appComponent;

    com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GreenDaoManager get() {
      return Preconditions.checkNotNull(appComponent.getGreenDaoManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_lk_baselibrary_dagger_AppComponent_getPicasso implements Provider<Picasso> {
    private final AppComponent appComponent;

    com_lk_baselibrary_dagger_AppComponent_getPicasso(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Picasso get() {
      return Preconditions.checkNotNull(appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
