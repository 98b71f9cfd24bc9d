/*
 * Dagger factory for JokeNetApi: get() takes a Retrofit.Builder from its provider and lets
 * MyBaseModule.provideNetApi set the base URL, build, and create the API.
 */
package com.syronix.iot.watch.fragments.more.base;

import com.midezo.deviceinfo.rxretrofit.JokeNetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Caches nothing, so each get() builds a new Retrofit instance and a new API object.
 */
public final class MyBaseModule_ProvideNetApiFactory implements Factory<JokeNetApi> {
  private final MyBaseModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public MyBaseModule_ProvideNetApiFactory(MyBaseModule module, Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public JokeNetApi get() {
    // A null API from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideNetApi(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JokeNetApi> create(MyBaseModule module, Provider<Retrofit.Builder> builderProvider) {
    return new MyBaseModule_ProvideNetApiFactory(module, builderProvider);
  }
}
