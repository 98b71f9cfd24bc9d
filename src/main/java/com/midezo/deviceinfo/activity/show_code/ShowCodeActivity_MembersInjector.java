/*
 * Copies three values from providers into ShowCodeActivity's fields, with no presenter involved.
 * The component builds it, and each injectMembers call reads every provider once.
 */
package com.midezo.deviceinfo.activity.show_code;

import com.lk.baselibrary.DataCache;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.trello.rxlifecycle2.android.ActivityEvent;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of ShowCodeActivity. The presenter goes through the base class injector;
 * the fields are assigned directly, so they must stay non-private.
 */
public final class ShowCodeActivity_MembersInjector implements MembersInjector<ShowCodeActivity> {
  private final Provider<JokeNetApi> mNetApiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<RxHelper<ActivityEvent>> mRxHelperProvider;

  public ShowCodeActivity_MembersInjector(
      Provider<JokeNetApi> mNetApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<RxHelper<ActivityEvent>> mRxHelperProvider) {
    this.mNetApiProvider = mNetApiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.mRxHelperProvider = mRxHelperProvider;
  }

  public static MembersInjector<ShowCodeActivity> create(
      Provider<JokeNetApi> mNetApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<RxHelper<ActivityEvent>> mRxHelperProvider) {
    return new ShowCodeActivity_MembersInjector(mNetApiProvider, dataCacheProvider, mRxHelperProvider);
  }

  @Override
  public void injectMembers(ShowCodeActivity instance) {
    // Checked first, so a null activity causes no provider reads.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly in the order net api, cache, RxHelper. With the component's
    // providers, the net api and RxHelper are the cached instances.
    instance.mNetApi = mNetApiProvider.get();
    instance.dataCache = dataCacheProvider.get();
    instance.mRxHelper = mRxHelperProvider.get();
  }
}
