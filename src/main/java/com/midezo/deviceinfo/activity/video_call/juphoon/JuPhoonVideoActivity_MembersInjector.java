/*
 * Copies injected values into a JuPhoonVideoActivity for a Dagger component. The three providers
 * are captured once, by create or by the constructor. Every injectMembers call asks them again, so
 * whether two activities share a DataCache or GreenDaoManager depends only on how the component
 * built those providers.
 */
package com.midezo.deviceinfo.activity.video_call.juphoon;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of JuPhoonVideoActivity: the presenter through the base activity's
 * injector, then the GreenDao manager and the data cache directly.
 */
public final class JuPhoonVideoActivity_MembersInjector implements MembersInjector<JuPhoonVideoActivity> {
  private final Provider<JuPhoonViewPresenter> mPresenterProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  private final Provider<DataCache> mDataCacheProvider;

  public JuPhoonVideoActivity_MembersInjector(
      Provider<JuPhoonViewPresenter> mPresenterProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<DataCache> mDataCacheProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
    this.mDataCacheProvider = mDataCacheProvider;
  }

  public static MembersInjector<JuPhoonVideoActivity> create(
      Provider<JuPhoonViewPresenter> mPresenterProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<DataCache> mDataCacheProvider) {
    return new JuPhoonVideoActivity_MembersInjector(mPresenterProvider, greenDaoManagerProvider, mDataCacheProvider);
  }

  @Override
  public void injectMembers(JuPhoonVideoActivity instance) {
    // The null check comes before any provider is touched, so a null activity fails with no side
    // effects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter provider is passed on unresolved, and the base activity's injector does the
    // lookup.
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    // These fields are assigned directly, so they must stay visible to this package.
    instance.greenDaoManager = greenDaoManagerProvider.get();
    instance.mDataCache = mDataCacheProvider.get();
  }
}
