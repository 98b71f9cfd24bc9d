/*
 * Dagger factory for the JokeNetApi binding. get() fetches a Retrofit.Builder from its provider
 * and lets BaseModule set the URL, build Retrofit and create the service.
 */
package com.midezo.deviceinfo.base.dagger;

import com.midezo.deviceinfo.rxretrofit.JokeNetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for BaseModule.provideNetApi. Every get() asks for the builder and calls the
 * module method again.
 */
public final class BaseModule_ProvideNetApiFactory implements Factory<JokeNetApi> {
  private final BaseModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public BaseModule_ProvideNetApiFactory(BaseModule module, Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public JokeNetApi get() {
    // Each call builds a new Retrofit and service, so one instance per activity comes only from
    // the component's scope. A null service raises NullPointerException.
    return Preconditions.checkNotNull(
        module.provideNetApi(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JokeNetApi> create(BaseModule module, Provider<Retrofit.Builder> builderProvider) {
    return new BaseModule_ProvideNetApiFactory(module, builderProvider);
  }

  /**
   * Same call without the null check.
   */
  public static JokeNetApi proxyProvideNetApi(BaseModule instance, Retrofit.Builder builder) {
    return instance.provideNetApi(builder);
  }
}
