/*
 * Fills TxMoreFragment's injectable fields from three providers. The presenter is delegated to the
 * base fragment's injector, while cache and greenDaoManager are assigned directly. The component
 * creates one instance and reuses it for each inject call. The static helpers each set a single
 * field.
 */
package com.syronix.iot.watch.fragments.new_more;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.syronix.iot.watch.fragments.more.base.BasePresenterFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TxMoreFragment_MembersInjector implements MembersInjector<TxMoreFragment> {
  private final Provider<TxMorePresenter> mPresenterProvider;

  private final Provider<DataCache> cacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public TxMoreFragment_MembersInjector(
      Provider<TxMorePresenter> mPresenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheProvider = cacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  public static MembersInjector<TxMoreFragment> create(
      Provider<TxMorePresenter> mPresenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new TxMoreFragment_MembersInjector(
        mPresenterProvider, cacheProvider, greenDaoManagerProvider);
  }

  @Override
  public void injectMembers(TxMoreFragment instance) {
    // A null target is refused up front, so none of the providers is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field belongs to the base fragment, so its injection is delegated with the
    // provider itself rather than with a resolved value.
    BasePresenterFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.cache = cacheProvider.get();
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }

  /**
   * Each call resolves the provider again, so with an unscoped provider the value is fetched anew.
   */
  public static void injectCache(TxMoreFragment instance, Provider<DataCache> cacheProvider) {
    instance.cache = cacheProvider.get();
  }

  public static void injectGreenDaoManager(
      TxMoreFragment instance, Provider<GreenDaoManager> greenDaoManagerProvider) {
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }
}
