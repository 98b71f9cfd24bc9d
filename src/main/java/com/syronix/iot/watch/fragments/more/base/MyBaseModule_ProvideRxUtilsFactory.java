/*
 * Dagger factory for the fragment-event RxHelper; each get() asks MyBaseModule.provideRxUtils for
 * a new one.
 */
package com.syronix.iot.watch.fragments.more.base;

import com.midezo.deviceinfo.base.RxHelper;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no dependencies, so only the module is stored.
 */
public final class MyBaseModule_ProvideRxUtilsFactory implements Factory<RxHelper<FragmentEvent>> {
  private final MyBaseModule module;

  public MyBaseModule_ProvideRxUtilsFactory(MyBaseModule module) {
    this.module = module;
  }

  @Override
  public RxHelper<FragmentEvent> get() {
    // A null helper would throw NullPointerException here, although provideRxUtils always
    // constructs one.
    return Preconditions.checkNotNull(module.provideRxUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxHelper<FragmentEvent>> create(MyBaseModule module) {
    return new MyBaseModule_ProvideRxUtilsFactory(module);
  }
}
