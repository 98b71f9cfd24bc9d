/*
 * Fills four fields of AddContactActivity: the network API, the RxHelper, the DataCache and the
 * lifecycle provider. injectMembers checks for null first, then pulls each field from its provider
 * in a fixed order. The static inject methods each set one field, so a caller can fill the fields
 * one at a time. Every call asks the provider again, so whether the activity gets a shared or a
 * new object depends on how the caller scoped that provider.
 */
package com.midezo.deviceinfo.activity.add_contact;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddContactActivity_MembersInjector implements MembersInjector<AddContactActivity> {
  private final Provider<JokeNetApi> apiProvider;

  private final Provider<RxHelper<ActivityEvent>> mRxHelperProvider;

  private final Provider<DataCache> mDataCacheProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

  public AddContactActivity_MembersInjector(Provider<JokeNetApi> apiProvider,
      Provider<RxHelper<ActivityEvent>> mRxHelperProvider,
      Provider<DataCache> mDataCacheProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider) {
    this.apiProvider = apiProvider;
    this.mRxHelperProvider = mRxHelperProvider;
    this.mDataCacheProvider = mDataCacheProvider;
    this.mLifecycleProvider = mLifecycleProvider;
  }

  public static MembersInjector<AddContactActivity> create(
      Provider<JokeNetApi> apiProvider, Provider<RxHelper<ActivityEvent>> mRxHelperProvider,
      Provider<DataCache> mDataCacheProvider,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider) {
    return new AddContactActivity_MembersInjector(apiProvider, mRxHelperProvider, mDataCacheProvider, mLifecycleProvider);
  }

  @Override
  public void injectMembers(AddContactActivity instance) {
    // Fails before any provider runs, so no object is created for a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must be visible from this package; the order
    // matters only if a provider's get() has side effects.
    instance.api = apiProvider.get();
    instance.mRxHelper = mRxHelperProvider.get();
    instance.mDataCache = mDataCacheProvider.get();
    instance.mLifecycleProvider = mLifecycleProvider.get();
  }

  public static void injectApi(AddContactActivity instance,
      Provider<JokeNetApi> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectMRxHelper(AddContactActivity instance,
      Provider<RxHelper<ActivityEvent>> mRxHelperProvider) {
    instance.mRxHelper = mRxHelperProvider.get();
  }

  public static void injectMDataCache(AddContactActivity instance,
      Provider<DataCache> mDataCacheProvider) {
    instance.mDataCache = mDataCacheProvider.get();
  }

  /**
   * The parameter is named mLifecycleProviderProvider, but it sets the same mLifecycleProvider
   * field that injectMembers sets.
   */
  public static void injectMLifecycleProvider(AddContactActivity instance,
      Provider<LifecycleProvider<ActivityEvent>> mLifecycleProviderProvider) {
    instance.mLifecycleProvider = mLifecycleProviderProvider.get();
  }
}
