/*
 * Turns WelcomeModule's view method into a Factory whose get calls the module each time and throws
 * on null; proxyProvidesView returns the module's result without that null check.
 */
package com.syronix.iot.watch.activities.welcome;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WelcomeModule_ProvidesViewFactory implements Factory<WelcomeContract.View> {
  private final WelcomeModule module;

  public WelcomeModule_ProvidesViewFactory(WelcomeModule module) {
    this.module = module;
  }

  @Override
  public WelcomeContract.View get() {
    return Preconditions.checkNotNull(module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WelcomeContract.View> create(WelcomeModule module) {
    return new WelcomeModule_ProvidesViewFactory(module);
  }

  public static WelcomeContract.View proxyProvidesView(WelcomeModule instance) {
    return instance.providesView();
  }
}
