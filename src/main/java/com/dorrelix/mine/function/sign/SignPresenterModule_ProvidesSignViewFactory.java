/*
 * Provides SignContract.View by asking the module on each get and rejecting a null result with
 * NullPointerException. create wraps a module, and the static proxy calls the module directly
 * without the null check.
 */
package com.dorrelix.mine.function.sign;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignPresenterModule_ProvidesSignViewFactory implements Factory<SignContract.View> {
  private final SignPresenterModule module;

  public SignPresenterModule_ProvidesSignViewFactory(SignPresenterModule module) {
    this.module = module;
  }

  @Override
  public SignContract.View get() {
    return Preconditions.checkNotNull(
        module.providesSignView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignContract.View> create(SignPresenterModule module) {
    return new SignPresenterModule_ProvidesSignViewFactory(module);
  }

  /** Proxies {@link SignPresenterModule#providesSignView()}. */
  public static SignContract.View proxyProvidesSignView(SignPresenterModule instance) {
    return instance.providesSignView();
  }
}
