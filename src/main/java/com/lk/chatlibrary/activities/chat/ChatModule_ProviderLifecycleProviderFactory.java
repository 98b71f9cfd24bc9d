/*
 * Supplies ChatModule's LifecycleProvider<ActivityEvent>. get asks the module on every call and
 * refuses null. create wraps a module, and the static proxy calls the module method directly.
 */
package com.lk.chatlibrary.activities.chat;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_ProviderLifecycleProviderFactory
    implements Factory<LifecycleProvider<ActivityEvent>> {
  private final ChatModule module;

  public ChatModule_ProviderLifecycleProviderFactory(ChatModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    // A null from the module throws NullPointerException with this message, since
    // providerLifecycleProvider is not declared @Nullable.
    return Preconditions.checkNotNull(
        module.providerLifecycleProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LifecycleProvider<ActivityEvent>>
      create(ChatModule module) {
    return new ChatModule_ProviderLifecycleProviderFactory(module);
  }

  /** Proxies {@link ChatModule#providerLifecycleProvider()}. */
  public static LifecycleProvider<ActivityEvent> proxyProviderLifecycleProvider(
      ChatModule instance) {
    // Unlike get, this passes a null result through unchecked.
    return instance.providerLifecycleProvider();
  }
}
