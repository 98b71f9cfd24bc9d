/*
 * Dagger members injector for HomeMoreFragment. It holds three providers. On injectMembers it sets
 * the presenter through the base fragment's injector, then assigns the data cache and
 * GreenDaoManager fields directly, which is why those fields must not be private. The static
 * inject methods each set one field from a provider the caller passes in.
 */
package com.syronix.iot.watch.fragments.more;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.syronix.iot.watch.fragments.more.base.BasePresenterFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills HomeMoreFragment's injected fields after it is constructed. The fields must not be private,
 * because they are assigned directly.
 */
public final class HomeMoreFragment_MembersInjector implements MembersInjector<HomeMoreFragment> {
  private final Provider<HomeMorePresenter> mPresenterProvider;

  private final Provider<DataCache> cacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public HomeMoreFragment_MembersInjector(
      Provider<HomeMorePresenter> mPresenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheProvider = cacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  public static MembersInjector<HomeMoreFragment> create(
      Provider<HomeMorePresenter> mPresenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new HomeMoreFragment_MembersInjector(
        mPresenterProvider, cacheProvider, greenDaoManagerProvider);
  }

  @Override
  public void injectMembers(HomeMoreFragment instance) {
    // A null fragment is refused before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter goes through BasePresenterFragment_MembersInjector, which is given the
    // provider itself rather than a value.
    BasePresenterFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    // get() is called on every injection, so whether fragments share one cache instance depends on
    // that provider's scope.
    instance.cache = cacheProvider.get();
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }

  public static void injectCache(HomeMoreFragment instance, Provider<DataCache> cacheProvider) {
    instance.cache = cacheProvider.get();
  }

  public static void injectGreenDaoManager(
      HomeMoreFragment instance, Provider<GreenDaoManager> greenDaoManagerProvider) {
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }
}
