/*
 * Gives Dagger the activity's IBaseView by asking the ActivityModule on each get call;
 * proxyProvideView calls the same method without the null check.
 */
package com.midezo.deviceinfo.base.dagger;

import com.midezo.deviceinfo.base.mvp.IBaseView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideViewFactory implements Factory<IBaseView> {
  private final ActivityModule module;

  public ActivityModule_ProvideViewFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public IBaseView get() {
    // A null view throws NullPointerException with this message instead of being handed on.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBaseView> create(ActivityModule module) {
    return new ActivityModule_ProvideViewFactory(module);
  }

  public static IBaseView proxyProvideView(ActivityModule instance) {
    return instance.provideView();
  }
}
