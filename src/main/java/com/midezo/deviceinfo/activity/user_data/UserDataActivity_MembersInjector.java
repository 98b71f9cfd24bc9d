/*
 * Sets the three injected members of UserDataActivity from its providers. injectMembers rejects a
 * null activity and forwards the presenter provider to BasePresenterActivity_MembersInjector. It
 * then assigns mDatacache and greenDaoManager from one get() each.
 */
package com.midezo.deviceinfo.activity.user_data;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of UserDataActivity. The presenter goes through the base class injector;
 * the other fields are assigned directly, so they must stay non-private.
 */
public final class UserDataActivity_MembersInjector implements MembersInjector<UserDataActivity> {
  private final Provider<UserDataPresenter> mPresenterProvider;

  private final Provider<DataCache> mDatacacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public UserDataActivity_MembersInjector(
      Provider<UserDataPresenter> mPresenterProvider,
      Provider<DataCache> mDatacacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDatacacheProvider = mDatacacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  /**
   * Static twin of the constructor. DaggerUserDataComponent calls it with the presenter, DataCache
   * and GreenDaoManager providers in that order.
   */
  public static MembersInjector<UserDataActivity> create(
      Provider<UserDataPresenter> mPresenterProvider,
      Provider<DataCache> mDatacacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new UserDataActivity_MembersInjector(mPresenterProvider, mDatacacheProvider, greenDaoManagerProvider);
  }

  @Override
  public void injectMembers(UserDataActivity instance) {
    // Fails before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    // Every injectMembers call asks the providers again. Calling it twice may store different
    // objects if the providers return new ones.
    instance.mDatacache = mDatacacheProvider.get();
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }
}
