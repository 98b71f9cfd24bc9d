/*
 * Lets Dagger obtain MineNetApi from a MineNetModule and a provider of Retrofit builders. get
 * pulls a builder from the provider on each call and rejects a null result.
 * proxyProvidesMineNetApi calls the module directly, without that check.
 */
package com.dorrelix.mine.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for MineNetModule.providesMineNetApi. Every get() asks for a builder and builds
 * the API again.
 */
public final class MineNetModule_ProvidesMineNetApiFactory implements Factory<MineNetApi> {
  private final MineNetModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public MineNetModule_ProvidesMineNetApiFactory(MineNetModule module, Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public MineNetApi get() {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesMineNetApi(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MineNetApi> create(MineNetModule module, Provider<Retrofit.Builder> builderProvider) {
    return new MineNetModule_ProvidesMineNetApiFactory(module, builderProvider);
  }

  public static MineNetApi proxyProvidesMineNetApi(MineNetModule instance, Retrofit.Builder builder) {
    return instance.providesMineNetApi(builder);
  }
}
