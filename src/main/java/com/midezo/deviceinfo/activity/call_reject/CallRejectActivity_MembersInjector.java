/*
 * Fills the injected fields of CallRejectActivity from three providers: the presenter through the
 * base activity's injector, then the GreenDaoManager and DataCache fields directly.
 * DaggerCallRejectComponent builds it through create and calls injectMembers from its inject
 * method.
 */
package com.midezo.deviceinfo.activity.call_reject;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallRejectActivity_MembersInjector
    implements MembersInjector<CallRejectActivity> {
  private final Provider<CallRejectPresenter> mPresenterProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  private final Provider<DataCache> dataCacheProvider;

  public CallRejectActivity_MembersInjector(
      Provider<CallRejectPresenter> mPresenterProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<DataCache> dataCacheProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
    this.dataCacheProvider = dataCacheProvider;
  }

  public static MembersInjector<CallRejectActivity> create(
      Provider<CallRejectPresenter> mPresenterProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<DataCache> dataCacheProvider) {
    return new CallRejectActivity_MembersInjector(
        mPresenterProvider, greenDaoManagerProvider, dataCacheProvider);
  }

  @Override
  public void injectMembers(CallRejectActivity instance) {
    // Fails fast on a null activity instead of failing at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field belongs to BasePresenterActivity, so that class's injector sets it.
    // Whether each provider get returns a new or a shared object depends on how the component
    // wrapped the provider.
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.greenDaoManager = greenDaoManagerProvider.get();
    instance.dataCache = dataCacheProvider.get();
  }

  /**
   * Sets a single field from its provider without touching the others.
   */
  public static void injectGreenDaoManager(
      CallRejectActivity instance, Provider<GreenDaoManager> greenDaoManagerProvider) {
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }

  public static void injectDataCache(
      CallRejectActivity instance, Provider<DataCache> dataCacheProvider) {
    instance.dataCache = dataCacheProvider.get();
  }
}
