/*
 * Fills a GPSSwitchActivity's injected fields from three providers. The presenter goes through the
 * base-class injector, while GreenDaoManager and DataCache are assigned directly.
 */
package com.midezo.deviceinfo.activity.gps_switch;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GPSSwitchActivity_MembersInjector implements MembersInjector<GPSSwitchActivity> {
  private final Provider<GPSSwitchPresenter> mPresenterProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  private final Provider<DataCache> dataCacheProvider;

  public GPSSwitchActivity_MembersInjector(
      Provider<GPSSwitchPresenter> mPresenterProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<DataCache> dataCacheProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
    this.dataCacheProvider = dataCacheProvider;
  }

  public static MembersInjector<GPSSwitchActivity> create(
      Provider<GPSSwitchPresenter> mPresenterProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<DataCache> dataCacheProvider) {
    return new GPSSwitchActivity_MembersInjector(
        mPresenterProvider, greenDaoManagerProvider, dataCacheProvider);
  }

  @Override
  public void injectMembers(GPSSwitchActivity instance) {
    // A null activity is rejected with NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field belongs to BasePresenterActivity, so that class's static injector sets
    // it from the provider.
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.greenDaoManager = greenDaoManagerProvider.get();
    instance.dataCache = dataCacheProvider.get();
  }

  /**
   * These static helpers each set a single field from its provider, independently of
   * injectMembers.
   */
  public static void injectGreenDaoManager(
      GPSSwitchActivity instance, Provider<GreenDaoManager> greenDaoManagerProvider) {
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }

  public static void injectDataCache(
      GPSSwitchActivity instance, Provider<DataCache> dataCacheProvider) {
    instance.dataCache = dataCacheProvider.get();
  }
}
