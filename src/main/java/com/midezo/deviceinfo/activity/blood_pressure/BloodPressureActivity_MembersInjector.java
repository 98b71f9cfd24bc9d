/*
 * Fills the activity's injected fields from three providers: the presenter through the base
 * activity's injector, then cache and greenDaoManager directly. create builds an injector from the
 * same providers. injectCache and injectGreenDaoManager each set one field. The fields are written
 * directly, so in the activity they must not be private.
 */
package com.midezo.deviceinfo.activity.blood_pressure;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BloodPressureActivity_MembersInjector implements MembersInjector<BloodPressureActivity> {
  private final Provider<BloodPressurePresenter> mPresenterProvider;

  private final Provider<DataCache> cacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public BloodPressureActivity_MembersInjector(Provider<BloodPressurePresenter> mPresenterProvider,
      Provider<DataCache> cacheProvider, Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheProvider = cacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  public static MembersInjector<BloodPressureActivity> create(
      Provider<BloodPressurePresenter> mPresenterProvider, Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new BloodPressureActivity_MembersInjector(mPresenterProvider, cacheProvider, greenDaoManagerProvider);
  }

  @Override
  public void injectMembers(BloodPressureActivity instance) {
    // A null activity is rejected with NullPointerException before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set first, and all three fields are filled before the call returns and
    // initView uses them.
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.cache = cacheProvider.get();
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }

  public static void injectCache(BloodPressureActivity instance, Provider<DataCache> cacheProvider) {
    instance.cache = cacheProvider.get();
  }

  public static void injectGreenDaoManager(BloodPressureActivity instance,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }
}
