package com.dorrelix.mine.function.home;

import com.dorrelix.mine.retrofit.MineNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MineFragment's injected fields from their providers.
 */
public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<MinePresenter> mMinePresenterProvider;

  private final Provider<DataCache> mDataCacheProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  private final Provider<MineNetApi> netApiProvider;

  public MineFragment_MembersInjector(
      Provider<MinePresenter> mMinePresenterProvider,
      Provider<DataCache> mDataCacheProvider,
      Provider<Picasso> picassoProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<MineNetApi> netApiProvider) {
    this.mMinePresenterProvider = mMinePresenterProvider;
    this.mDataCacheProvider = mDataCacheProvider;
    this.picassoProvider = picassoProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
    this.netApiProvider = netApiProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<MinePresenter> mMinePresenterProvider,
      Provider<DataCache> mDataCacheProvider,
      Provider<Picasso> picassoProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<MineNetApi> netApiProvider) {
    return new MineFragment_MembersInjector(
        mMinePresenterProvider, mDataCacheProvider, picassoProvider, greenDaoManagerProvider, netApiProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mMinePresenter = mMinePresenterProvider.get();
    instance.mDataCache = mDataCacheProvider.get();
    instance.picasso = picassoProvider.get();
    instance.netApi = netApiProvider.get();
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }
}
