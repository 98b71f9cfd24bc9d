/*
 * Fills four non-private fields of TxNewHomeFragment from providers: greenDaoManager, dataCache,
 * picasso and txNewHomeFragPresenter. injectMembers checks for a null instance, then assigns all
 * four in a fixed order. Each static injectX helper assigns one field from a provider passed in,
 * without the null check. The assignments write the fields directly, so those fields must stay
 * visible from this package.
 */
package com.syronix.iot.watch.fragments.new_homefragment;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TxNewHomeFragment_MembersInjector implements MembersInjector<TxNewHomeFragment> {
  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * Whatever this provider returns becomes the fragment's presenter; with
   * TxNewHomeFragPresenter_Factory behind it, each get() builds a fresh, member-injected
   * presenter.
   */
  private final Provider<TxNewHomeFragPresenter> txNewHomeFragPresenterProvider;

  public TxNewHomeFragment_MembersInjector(
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<Picasso> picassoProvider,
      Provider<TxNewHomeFragPresenter> txNewHomeFragPresenterProvider) {
    this.greenDaoManagerProvider = greenDaoManagerProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.picassoProvider = picassoProvider;
    this.txNewHomeFragPresenterProvider = txNewHomeFragPresenterProvider;
  }

  public static MembersInjector<TxNewHomeFragment> create(
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<Picasso> picassoProvider,
      Provider<TxNewHomeFragPresenter> txNewHomeFragPresenterProvider) {
    return new TxNewHomeFragment_MembersInjector(
        greenDaoManagerProvider, dataCacheProvider, picassoProvider, txNewHomeFragPresenterProvider);
  }

  @Override
  public void injectMembers(TxNewHomeFragment instance) {
    // The null check runs before any provider is touched, so a null instance fails without
    // creating dependencies.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, with the presenter last. If a provider throws, the fields
    // assigned before it keep their new values.
    instance.greenDaoManager = greenDaoManagerProvider.get();
    instance.dataCache = dataCacheProvider.get();
    instance.picasso = picassoProvider.get();
    instance.txNewHomeFragPresenter = txNewHomeFragPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check for null; a null instance throws a
   * NullPointerException from the field write.
   */
  public static void injectGreenDaoManager(
      TxNewHomeFragment instance, Provider<GreenDaoManager> greenDaoManagerProvider) {
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }

  public static void injectDataCache(
      TxNewHomeFragment instance, Provider<DataCache> dataCacheProvider) {
    instance.dataCache = dataCacheProvider.get();
  }

  public static void injectPicasso(
      TxNewHomeFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectTxNewHomeFragPresenter(
      TxNewHomeFragment instance, Provider<TxNewHomeFragPresenter> txNewHomeFragPresenterProvider) {
    instance.txNewHomeFragPresenter = txNewHomeFragPresenterProvider.get();
  }
}
