/*
 * Supplies the ChatContract.View held by a ChatModule, asking the module on every get and refusing
 * null. The static proxy calls the module with no check.
 */
package com.lk.chatlibrary.activities.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_ProvidesChatViewFactory
    implements Factory<ChatContract.View> {
  private final ChatModule module;

  public ChatModule_ProvidesChatViewFactory(ChatModule module) {
    this.module = module;
  }

  @Override
  public ChatContract.View get() {
    // A null view throws NullPointerException here rather than reaching the presenter.
    return Preconditions.checkNotNull(
        module.providesChatView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatContract.View> create(ChatModule module) {
    return new ChatModule_ProvidesChatViewFactory(module);
  }

  /** Proxies {@link ChatModule#providesChatView()}. */
  public static ChatContract.View proxyProvidesChatView(ChatModule instance) {
    return instance.providesChatView();
  }
}
