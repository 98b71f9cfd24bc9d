/*
 * Fills a HeartDeticalActivity from three providers. The presenter goes through the base
 * activity's injector, and then the data cache and GreenDao manager fields are each assigned from
 * one get().
 */
package com.midezo.deviceinfo.activity.heart_breat;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the activity's presenter and fields from providers (written by hand in the pattern of the
 * module's generated injectors).
 */
public final class HeartDeticalActivity_MembersInjector implements MembersInjector<HeartDeticalActivity> {
  private final Provider<HeartDeticalPersenter> mPresenterProvider;

  private final Provider<DataCache> cacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public HeartDeticalActivity_MembersInjector(
      Provider<HeartDeticalPersenter> mPresenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheProvider = cacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  public static MembersInjector<HeartDeticalActivity> create(
      Provider<HeartDeticalPersenter> mPresenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new HeartDeticalActivity_MembersInjector(mPresenterProvider, cacheProvider, greenDaoManagerProvider);
  }

  @Override
  public void injectMembers(HeartDeticalActivity instance) {
    // A null activity fails at once, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Hands the presenter provider to BasePresenterActivity_MembersInjector for the base class's
    // mPresenter. In DaggerHeartDeticalComponent that provider constructs a new presenter on each
    // call.
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.cache = cacheProvider.get();
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }
}
