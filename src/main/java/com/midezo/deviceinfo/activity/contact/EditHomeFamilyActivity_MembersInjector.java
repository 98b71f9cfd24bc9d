/*
 * Fills the five @Inject fields of EditHomeFamilyActivity, from the API and Rx helper to the
 * DaoSession, using providers fixed when the injector is built. A component calls injectMembers
 * once per activity. The static helpers let a caller set any single field from its own provider
 * instead.
 */
package com.midezo.deviceinfo.activity.contact;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditHomeFamilyActivity_MembersInjector implements MembersInjector<EditHomeFamilyActivity> {
  /**
   * The constructor stores providers as given. A null provider is noticed only later, as a
   * NullPointerException from get().
   */
  private final Provider<JokeNetApi> apiProvider;

  private final Provider<RxHelper<ActivityEvent>> mRxHelperProvider;

  private final Provider<DataCache> mDataCacheProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  /**
   * Providers are kept in the same order in which injectMembers assigns the fields.
   */
  public EditHomeFamilyActivity_MembersInjector(Provider<JokeNetApi> apiProvider,
      Provider<RxHelper<ActivityEvent>> mRxHelperProvider,
      Provider<DataCache> mDataCacheProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.apiProvider = apiProvider;
    this.mRxHelperProvider = mRxHelperProvider;
    this.mDataCacheProvider = mDataCacheProvider;
    this.mLifecycleProvider = mLifecycleProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  /**
   * Equivalent to the constructor and takes the same argument order; it neither validates nor
   * caches.
   */
  public static MembersInjector<EditHomeFamilyActivity> create(
      Provider<JokeNetApi> apiProvider, Provider<RxHelper<ActivityEvent>> mRxHelperProvider,
      Provider<DataCache> mDataCacheProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new EditHomeFamilyActivity_MembersInjector(apiProvider, mRxHelperProvider, mDataCacheProvider, mLifecycleProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(EditHomeFamilyActivity instance) {
    // A null target fails at once with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per field for each injection. Whether instances are shared depends on
    // how each binding is scoped.
    instance.api = apiProvider.get();
    instance.mRxHelper = mRxHelperProvider.get();
    instance.mDataCache = mDataCacheProvider.get();
    instance.mLifecycleProvider = mLifecycleProvider.get();
    // The fields are set in sequence, so a get() that throws leaves every later field unassigned.
    instance.mDaoSession = mDaoSessionProvider.get();
  }

  /**
   * These static helpers set one field at a time, for callers that inject fields individually.
   */
  public static void injectApi(EditHomeFamilyActivity instance,
      Provider<JokeNetApi> apiProvider) {
    // No null check on instance here. get() runs first, and the write to a null instance then
    // throws NullPointerException.
    instance.api = apiProvider.get();
  }

  public static void injectMRxHelper(EditHomeFamilyActivity instance,
      Provider<RxHelper<ActivityEvent>> mRxHelperProvider) {
    instance.mRxHelper = mRxHelperProvider.get();
  }

  public static void injectMDataCache(EditHomeFamilyActivity instance,
      Provider<DataCache> mDataCacheProvider) {
    instance.mDataCache = mDataCacheProvider.get();
  }

  public static void injectMLifecycleProvider(EditHomeFamilyActivity instance,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProviderProvider) {
    // Despite the doubled suffix in its name, the parameter is an ordinary provider, and get() is
    // called once per invocation.
    instance.mLifecycleProvider = mLifecycleProviderProvider.get();
  }

  public static void injectMDaoSession(EditHomeFamilyActivity instance,
      Provider<DaoSession> mDaoSessionProvider) {
    instance.mDaoSession = mDaoSessionProvider.get();
  }
}
