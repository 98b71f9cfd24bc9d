/*
 * Dagger factory for the LifecycleProvider that HomeFrgModule supplies. Each get() calls the
 * module's providerLifecycleProvider and rejects a null result. create wraps a module in a new
 * factory, and the static proxy calls the same module method without the null check.
 */
package com.syronix.iot.watch.fragments.homefragment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeFrgModule_ProviderLifecycleProviderFactory implements Factory<LifecycleProvider<FragmentEvent>> {
  private final HomeFrgModule module;

  public HomeFrgModule_ProviderLifecycleProviderFactory(HomeFrgModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<FragmentEvent> get() {
    // A null from the module becomes a NullPointerException with this message, because the module
    // method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.providerLifecycleProvider(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LifecycleProvider<FragmentEvent>> create(HomeFrgModule module) {
    return new HomeFrgModule_ProviderLifecycleProviderFactory(module);
  }

  /** Proxies {@link HomeFrgModule#providerLifecycleProvider()}. */
  public static LifecycleProvider<FragmentEvent> proxyProviderLifecycleProvider(
      HomeFrgModule instance) {
    return instance.providerLifecycleProvider();
  }
}
