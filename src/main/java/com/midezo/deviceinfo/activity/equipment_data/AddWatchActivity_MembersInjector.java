/*
 * Fills four injected members of an AddWatchActivity in a fixed order: first the presenter through
 * the base activity's injector, then the cache, GreenDao manager and Picasso fields, each assigned
 * straight from its provider. Each provider is consulted again on every injectMembers call.
 */
package com.midezo.deviceinfo.activity.equipment_data;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.squareup.picasso.Picasso;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of AddWatchActivity. The presenter goes through the base class injector;
 * the other fields are assigned directly, so they must stay non-private.
 */
public final class AddWatchActivity_MembersInjector implements MembersInjector<AddWatchActivity> {
  private final Provider<AddWatchPersenter> mPresenterProvider;

  private final Provider<DataCache> cacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  private final Provider<Picasso> mPicassoProvider;

  /**
   * Only stores the providers; no value is fetched until an activity is injected.
   */
  public AddWatchActivity_MembersInjector(
      Provider<AddWatchPersenter> mPresenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<Picasso> mPicassoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheProvider = cacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
    this.mPicassoProvider = mPicassoProvider;
  }

  public static MembersInjector<AddWatchActivity> create(
      Provider<AddWatchPersenter> mPresenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<Picasso> mPicassoProvider) {
    return new AddWatchActivity_MembersInjector(mPresenterProvider, cacheProvider, greenDaoManagerProvider, mPicassoProvider);
  }

  @Override
  public void injectMembers(AddWatchActivity instance) {
    // A null activity fails before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter goes in first; if a later provider throws, the fields after it keep whatever
    // value they had before.
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.cache = cacheProvider.get();
    instance.greenDaoManager = greenDaoManagerProvider.get();
    instance.mPicasso = mPicassoProvider.get();
  }
}
