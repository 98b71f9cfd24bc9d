/*
 * Fills MainActivity's presenter, cache, greenDaoManager and sp fields from four providers.
 * DaggerMainComponent creates it through create() and calls injectMembers() from inject(). The
 * static inject methods each set one field from a given provider. Every assignment calls get() at
 * injection time, so whether a value is shared or new depends on the provider passed in.
 */
package com.syronix.iot.watch.activities.main;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<DataCache> cacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  private final Provider<SpHelper> spProvider;

  public MainActivity_MembersInjector(
      Provider<MainPresenter> presenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<SpHelper> spProvider) {
    this.presenterProvider = presenterProvider;
    this.cacheProvider = cacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
    this.spProvider = spProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> presenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<SpHelper> spProvider) {
    return new MainActivity_MembersInjector(
        presenterProvider, cacheProvider, greenDaoManagerProvider, spProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity fails with NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in the order presenter, cache, greenDaoManager, sp; if a provider throws, the
    // fields before it stay assigned and the later ones are left unchanged.
    instance.presenter = presenterProvider.get();
    instance.cache = cacheProvider.get();
    instance.greenDaoManager = greenDaoManagerProvider.get();
    instance.sp = spProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field setters do no null check on the instance.
   */
  public static void injectPresenter(MainActivity instance, Provider<MainPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectCache(MainActivity instance, Provider<DataCache> cacheProvider) {
    instance.cache = cacheProvider.get();
  }

  public static void injectGreenDaoManager(
      MainActivity instance, Provider<GreenDaoManager> greenDaoManagerProvider) {
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }

  public static void injectSp(MainActivity instance, Provider<SpHelper> spProvider) {
    instance.sp = spProvider.get();
  }
}
