/*
 * Fills a SplashActivity's dataCache and presenter fields from the two providers it holds.
 * injectMembers sets both fields after rejecting a null activity. The static injectDataCache and
 * injectPresenter each set one field from a provider passed in. Every call asks its provider
 * again, so whether activities share a presenter depends on how that provider scopes it.
 */
package com.syronix.iot.watch.activities.splash;

import com.lk.baselibrary.DataCache;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("MissingOverride") // injectMembers implements SDK method.
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DataCache> dataCacheProvider;

  private final Provider<SplashPresenter> presenterProvider;

  public SplashActivity_MembersInjector(
      Provider<DataCache> dataCacheProvider, Provider<SplashPresenter> presenterProvider) {
    this.dataCacheProvider = dataCacheProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<DataCache> dataCacheProvider, Provider<SplashPresenter> presenterProvider) {
    return new SplashActivity_MembersInjector(dataCacheProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Rejecting null before either provider is asked means a null activity fails without a
    // presenter ever being built.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataCache = dataCacheProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectDataCache(
      SplashActivity instance, Provider<DataCache> dataCacheProvider) {
    instance.dataCache = dataCacheProvider.get();
  }

  public static void injectPresenter(
      SplashActivity instance, Provider<SplashPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
