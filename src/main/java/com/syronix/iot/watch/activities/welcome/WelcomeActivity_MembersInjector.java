/*
 * Fills a WelcomeActivity's three injected fields from two providers; dataCache and cache both
 * come from the same DataCache provider through separate get calls. Each static inject method sets
 * one field from the provider it is given.
 */
package com.syronix.iot.watch.activities.welcome;

import com.lk.baselibrary.DataCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<DataCache> cacheAndDataCacheProvider;

  private final Provider<WelcomePresenter> presenterProvider;

  public WelcomeActivity_MembersInjector(
      Provider<DataCache> cacheAndDataCacheProvider, Provider<WelcomePresenter> presenterProvider) {
    this.cacheAndDataCacheProvider = cacheAndDataCacheProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WelcomeActivity> create(
      Provider<DataCache> cacheAndDataCacheProvider, Provider<WelcomePresenter> presenterProvider) {
    return new WelcomeActivity_MembersInjector(cacheAndDataCacheProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    // Rejects a null activity before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // dataCache is set first, then the presenter, whose construction calls back into the
    // activity's setPresenter, and cache last.
    instance.dataCache = cacheAndDataCacheProvider.get();
    instance.presenter = presenterProvider.get();
    instance.cache = cacheAndDataCacheProvider.get();
  }

  public static void injectDataCache(
      WelcomeActivity instance, Provider<DataCache> dataCacheProvider) {
    instance.dataCache = dataCacheProvider.get();
  }

  public static void injectPresenter(
      WelcomeActivity instance, Provider<WelcomePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectCache(WelcomeActivity instance, Provider<DataCache> cacheProvider) {
    instance.cache = cacheProvider.get();
  }
}
