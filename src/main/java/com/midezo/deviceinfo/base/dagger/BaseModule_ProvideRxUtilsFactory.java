/*
 * Dagger factory behind the RxHelper binding: get() delegates to BaseModule.provideRxUtils with a
 * null check, and the static proxy calls the same method without one.
 */
package com.midezo.deviceinfo.base.dagger;

import com.midezo.deviceinfo.base.RxHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() builds a new RxHelper; the component's DoubleCheck keeps one per activity.
 */
public final class BaseModule_ProvideRxUtilsFactory implements Factory<RxHelper<ActivityEvent>> {
  /**
   * BaseModule has no state, so the factory does nothing but delegate.
   */
  private final BaseModule module;

  public BaseModule_ProvideRxUtilsFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public RxHelper<ActivityEvent> get() {
    // A null from the module raises NullPointerException here, before any presenter receives it.
    return Preconditions.checkNotNull(module.provideRxUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxHelper<ActivityEvent>> create(BaseModule module) {
    return new BaseModule_ProvideRxUtilsFactory(module);
  }

  public static RxHelper<ActivityEvent> proxyProvideRxUtils(BaseModule instance) {
    return instance.provideRxUtils();
  }
}
