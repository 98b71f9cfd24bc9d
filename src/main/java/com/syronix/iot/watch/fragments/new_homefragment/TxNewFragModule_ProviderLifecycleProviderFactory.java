/*
 * Dagger factory for the home tab's LifecycleProvider<FragmentEvent>. get() asks the
 * TxNewFragModule for it and rejects a null result. create wraps a module in a new factory, and
 * the proxy calls the module method directly.
 */
package com.syronix.iot.watch.fragments.new_homefragment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TxNewFragModule_ProviderLifecycleProviderFactory
    implements Factory<LifecycleProvider<FragmentEvent>> {
  private final TxNewFragModule module;

  public TxNewFragModule_ProviderLifecycleProviderFactory(TxNewFragModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<FragmentEvent> get() {
    // The module is asked on every call and nothing is cached here, so the result is whatever the
    // module holds at that moment.
    return Preconditions.checkNotNull(
        module.providerLifecycleProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LifecycleProvider<FragmentEvent>> create(TxNewFragModule module) {
    return new TxNewFragModule_ProviderLifecycleProviderFactory(module);
  }

  /**
   * Unlike get(), this returns the module's value unchecked, so a null passes through.
   */
  public static LifecycleProvider<FragmentEvent> proxyProviderLifecycleProvider(TxNewFragModule instance) {
    return instance.providerLifecycleProvider();
  }
}
