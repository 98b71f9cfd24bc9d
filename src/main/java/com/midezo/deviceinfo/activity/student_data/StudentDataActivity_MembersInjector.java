/*
 * Sets five fields of a StudentDataActivity from the providers passed to create or the
 * constructor: the net API, Rx helper, data cache, lifecycle provider and DAO session. Each
 * injectMembers call asks every provider once. Whether the activity receives shared or fresh
 * objects therefore depends on how the supplying component scoped them.
 */
package com.midezo.deviceinfo.activity.student_data;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of StudentDataActivity. The presenter goes through the base class injector;
 * the fields are assigned directly, so they must stay non-private.
 */
public final class StudentDataActivity_MembersInjector implements MembersInjector<StudentDataActivity> {
  /**
   * Providers are stored, not called, so building this injector creates none of these objects.
   */
  private final Provider<JokeNetApi> apiProvider;

  private final Provider<RxHelper<ActivityEvent>> mRxHelperProvider;

  private final Provider<DataCache> mDataCacheProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProviderProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public StudentDataActivity_MembersInjector(
      Provider<JokeNetApi> apiProvider,
      Provider<RxHelper<ActivityEvent>> mRxHelperProvider,
      Provider<DataCache> mDataCacheProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProviderProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.apiProvider = apiProvider;
    this.mRxHelperProvider = mRxHelperProvider;
    this.mDataCacheProvider = mDataCacheProvider;
    this.mLifecycleProviderProvider = mLifecycleProviderProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<StudentDataActivity> create(
      Provider<JokeNetApi> apiProvider,
      Provider<RxHelper<ActivityEvent>> mRxHelperProvider,
      Provider<DataCache> mDataCacheProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProviderProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new StudentDataActivity_MembersInjector(apiProvider, mRxHelperProvider, mDataCacheProvider, mLifecycleProviderProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(StudentDataActivity instance) {
    // A null instance throws before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order, so a provider that throws leaves the later fields unset.
    instance.api = apiProvider.get();
    instance.mRxHelper = mRxHelperProvider.get();
    instance.mDataCache = mDataCacheProvider.get();
    instance.mLifecycleProvider = mLifecycleProviderProvider.get();
    instance.mDaoSession = mDaoSessionProvider.get();
  }
}
