/*
 * Follows the same pattern for the view: get forwards to providesChatView on each request and
 * rejects null. The component uses create to build the presenter's view provider, and the proxy
 * skips the null check.
 */
package com.lk.chatlibrary.activities.single_chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingleChatModule_ProvidesChatViewFactory
    implements Factory<SingleChatContract.View> {
  private final SingleChatModule module;

  public SingleChatModule_ProvidesChatViewFactory(SingleChatModule module) {
    this.module = module;
  }

  @Override
  public SingleChatContract.View get() {
    return Preconditions.checkNotNull(
        module.providesChatView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SingleChatContract.View> create(SingleChatModule module) {
    return new SingleChatModule_ProvidesChatViewFactory(module);
  }

  /** Proxies {@link SingleChatModule#providesChatView()}. */
  public static SingleChatContract.View proxyProvidesChatView(SingleChatModule instance) {
    return instance.providesChatView();
  }
}
