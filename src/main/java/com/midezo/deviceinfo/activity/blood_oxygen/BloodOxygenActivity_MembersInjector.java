/*
 * Fills a BloodOxygenActivity's injected fields from three providers held since construction: the
 * presenter, the DataCache and the GreenDaoManager. injectMembers writes one value from each
 * provider into the activity; the static inject methods set a single field on their own.
 */
package com.midezo.deviceinfo.activity.blood_oxygen;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BloodOxygenActivity_MembersInjector implements MembersInjector<BloodOxygenActivity> {
  private final Provider<BloodOxygenPresenter> mPresenterProvider;

  private final Provider<DataCache> cacheProvider;
  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public BloodOxygenActivity_MembersInjector(
      Provider<BloodOxygenPresenter> mPresenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheProvider = cacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  public static MembersInjector<BloodOxygenActivity> create(
      Provider<BloodOxygenPresenter> mPresenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new BloodOxygenActivity_MembersInjector(
        mPresenterProvider, cacheProvider, greenDaoManagerProvider);
  }

  @Override
  public void injectMembers(BloodOxygenActivity instance) {
    // A null activity is rejected with NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field is set through the base activity's injector, then the two fields
    // declared in this activity are set directly.
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.cache = cacheProvider.get();
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }

  public static void injectCache(BloodOxygenActivity instance, Provider<DataCache> cacheProvider) {
    instance.cache = cacheProvider.get();
  }

  public static void injectGreenDaoManager(
      BloodOxygenActivity instance, Provider<GreenDaoManager> greenDaoManagerProvider) {
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }
}
