/*
 * Dagger factory for the DaoSession: get() pulls the GreenDaoManager from its provider, passes it
 * to MyBaseModule.provideDaoSession and rejects a null result.
 */
package com.syronix.iot.watch.fragments.more.base;

import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no cached session itself, so per-activity reuse has to come from outside this factory.
 */
public final class MyBaseModule_ProvideDaoSessionFactory implements Factory<DaoSession> {
  private final MyBaseModule module;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public MyBaseModule_ProvideDaoSessionFactory(MyBaseModule module, Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.module = module;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  @Override
  public DaoSession get() {
    // Queries the manager provider and the module on every get(); a null session throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideDaoSession(greenDaoManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoSession> create(MyBaseModule module, Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new MyBaseModule_ProvideDaoSessionFactory(module, greenDaoManagerProvider);
  }
}
