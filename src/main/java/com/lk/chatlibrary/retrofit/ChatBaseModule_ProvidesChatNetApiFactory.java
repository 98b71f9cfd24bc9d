/*
 * Turns ChatBaseModule.providesChatNetApi into a Factory, which DaggerChatComponent wraps in
 * DoubleCheck. Each get() first pulls a Retrofit.Builder from builderProvider, hands it to the
 * module, and rejects a null ChatNetApi.
 */
package com.lk.chatlibrary.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for ChatBaseModule.providesChatNetApi. Every get() calls the module method again,
 * so any per-activity sharing comes from whatever wraps this factory.
 */
public final class ChatBaseModule_ProvidesChatNetApiFactory implements Factory<ChatNetApi> {
  private final ChatBaseModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public ChatBaseModule_ProvidesChatNetApiFactory(
      ChatBaseModule module, Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public ChatNetApi get() {
    // builderProvider is asked on every call; in DaggerChatComponent it leads to
    // AppComponent.provideRetrofit, and the DoubleCheck wrapper there means this runs once per
    // component.
    return Preconditions.checkNotNull(
        module.providesChatNetApi(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatNetApi> create(
      ChatBaseModule module, Provider<Retrofit.Builder> builderProvider) {
    return new ChatBaseModule_ProvidesChatNetApiFactory(module, builderProvider);
  }

  /** Proxies {@link ChatBaseModule#providesChatNetApi(Retrofit.Builder)}. */
  public static ChatNetApi proxyProvidesChatNetApi(ChatBaseModule instance, Retrofit.Builder builder) {
    // Skips the null check that get() applies.
    return instance.providesChatNetApi(builder);
  }
}
