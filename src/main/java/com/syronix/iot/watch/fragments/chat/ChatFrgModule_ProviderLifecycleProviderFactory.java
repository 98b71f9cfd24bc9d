/*
 * Dagger factory that hands out the lifecycle provider held by a ChatFrgModule. Each get() asks
 * the module again instead of caching the value, and rejects a null result.
 */
package com.syronix.iot.watch.fragments.chat;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatFrgModule_ProviderLifecycleProviderFactory implements Factory<LifecycleProvider<FragmentEvent>> {
  private final ChatFrgModule module;

  public ChatFrgModule_ProviderLifecycleProviderFactory(ChatFrgModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<FragmentEvent> get() {
    // Throws NullPointerException with this message when the module holds no lifecycle provider,
    // because its provides method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.providerLifecycleProvider(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor; it only wraps the module.
   */
  public static Factory<LifecycleProvider<FragmentEvent>> create(ChatFrgModule module) {
    return new ChatFrgModule_ProviderLifecycleProviderFactory(module);
  }

  /** Proxies {@link ChatFrgModule#providerLifecycleProvider()}. */
  public static LifecycleProvider<FragmentEvent> proxyProviderLifecycleProvider(
      ChatFrgModule instance) {
    // Unlike get(), this path skips the null check and returns whatever the module gives.
    return instance.providerLifecycleProvider();
  }
}
