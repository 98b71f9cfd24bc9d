/*
 * Dagger factory that asks a fixed ChatFrgModule for the chat view each time get() is called.
 * create() is the static way to build one, and proxyProvidesView calls the module method directly
 * with no null check.
 */
package com.syronix.iot.watch.fragments.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatFrgModule_ProvidesViewFactory implements Factory<ChatFrgContract.View> {
  private final ChatFrgModule module;

  public ChatFrgModule_ProvidesViewFactory(ChatFrgModule module) {
    this.module = module;
  }

  @Override
  public ChatFrgContract.View get() {
    // A null view from the module stops here with a NullPointerException carrying this message,
    // because providesView is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.providesView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatFrgContract.View> create(ChatFrgModule module) {
    return new ChatFrgModule_ProvidesViewFactory(module);
  }

  /** Proxies {@link ChatFrgModule#providesView()}. */
  public static ChatFrgContract.View proxyProvidesView(ChatFrgModule instance) {
    return instance.providesView();
  }
}
