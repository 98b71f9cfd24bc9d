/*
 * Adapts HomeBaseModule.providesChatNetApi to Dagger's Factory interface. get() takes a builder
 * from its provider and calls the module method, and a null result is rejected with a
 * NullPointerException carrying the given message.
 */
package com.syronix.iot.watch.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HomeBaseModule_ProvidesChatNetApiFactory implements Factory<HomeNetApi> {
  private final HomeBaseModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public HomeBaseModule_ProvidesChatNetApiFactory(
      HomeBaseModule module, Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public HomeNetApi get() {
    return Preconditions.checkNotNull(
        module.providesChatNetApi(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeNetApi> create(
      HomeBaseModule module, Provider<Retrofit.Builder> builderProvider) {
    return new HomeBaseModule_ProvidesChatNetApiFactory(module, builderProvider);
  }

  /** Proxies {@link HomeBaseModule#providesChatNetApi(Retrofit.Builder)}. */
  public static HomeNetApi proxyProvidesChatNetApi(HomeBaseModule instance, Retrofit.Builder builder) {
    // Calls the module method directly without the null check that get() applies, so a null return
    // reaches the caller unchanged.
    return instance.providesChatNetApi(builder);
  }
}
