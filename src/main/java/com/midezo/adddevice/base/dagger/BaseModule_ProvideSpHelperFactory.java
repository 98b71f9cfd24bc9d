/*
 * Adapts BaseModule.provideSpHelper to Dagger's Provider interface: get() asks applicationProvider
 * for the MyApplication and hands it to the module. Nothing is cached here, so each get() calls
 * the module again unless the component wraps this factory.
 */
package com.midezo.adddevice.base.dagger;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.SpHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for BaseModule.provideSpHelper, built on the application context.
 */
public final class BaseModule_ProvideSpHelperFactory implements Factory<SpHelper> {
  private final BaseModule module;

  private final Provider<MyApplication> applicationProvider;

  public BaseModule_ProvideSpHelperFactory(BaseModule module, Provider<MyApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SpHelper get() {
    // The application is fetched first and the module runs after it. A null SpHelper throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSpHelper(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SpHelper> create(BaseModule module, Provider<MyApplication> applicationProvider) {
    return new BaseModule_ProvideSpHelperFactory(module, applicationProvider);
  }

  /**
   * Bypasses both the provider and the null check.
   */
  public static SpHelper proxyProvideSpHelper(BaseModule instance, MyApplication application) {
    return instance.provideSpHelper(application);
  }
}
