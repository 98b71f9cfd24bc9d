/*
 * Dagger factory for the DaoSession binding. get() takes a GreenDaoManager from its provider and
 * passes it to BaseModule.provideDaoSession. create builds the factory for the component, and the
 * proxy skips the null check.
 */
package com.midezo.deviceinfo.base.dagger;

import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for BaseModule.provideDaoSession: the session of the app's GreenDaoManager.
 */
public final class BaseModule_ProvideDaoSessionFactory implements Factory<DaoSession> {
  private final BaseModule module;

  /**
   * The provider is read on each get(), not in the constructor, so the manager is resolved only
   * when a session is requested.
   */
  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public BaseModule_ProvideDaoSessionFactory(BaseModule module, Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.module = module;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  @Override
  public DaoSession get() {
    // Throws NullPointerException with this message if the manager returns a null session.
    return Preconditions.checkNotNull(
        module.provideDaoSession(greenDaoManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoSession> create(BaseModule module, Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new BaseModule_ProvideDaoSessionFactory(module, greenDaoManagerProvider);
  }

  /**
   * Calls the module without get()'s null check.
   */
  public static DaoSession proxyProvideDaoSession(BaseModule instance, GreenDaoManager greenDaoManager) {
    return instance.provideDaoSession(greenDaoManager);
  }
}
