/*
 * Adapts SingleChatModule.providerLifecycleProvider to a Factory: get calls the module method on
 * every request and throws a NullPointerException with an explanatory message if it returns null.
 * The component uses create to build the provider it passes to the presenter factory, while the
 * static proxy calls the module method directly with no null check.
 */
package com.lk.chatlibrary.activities.single_chat;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingleChatModule_ProviderLifecycleProviderFactory
    implements Factory<LifecycleProvider<ActivityEvent>> {
  private final SingleChatModule module;

  public SingleChatModule_ProviderLifecycleProviderFactory(SingleChatModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return Preconditions.checkNotNull(
        module.providerLifecycleProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LifecycleProvider<ActivityEvent>>
      create(SingleChatModule module) {
    return new SingleChatModule_ProviderLifecycleProviderFactory(module);
  }

  /** Proxies {@link SingleChatModule#providerLifecycleProvider()}. */
  public static LifecycleProvider<ActivityEvent> proxyProviderLifecycleProvider(
      SingleChatModule instance) {
    return instance.providerLifecycleProvider();
  }
}
