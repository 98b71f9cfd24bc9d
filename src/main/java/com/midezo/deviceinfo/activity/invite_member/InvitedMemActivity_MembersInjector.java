/*
 * Holds three providers and, on injectMembers, pulls one value from each and writes it into
 * mNetApi, mDataCache and mRxHelper, in that order.
 */
package com.midezo.deviceinfo.activity.invite_member;

import com.lk.baselibrary.DataCache;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.trello.rxlifecycle2.android.ActivityEvent;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of InvitedMemActivity. The fields are assigned directly, so they must stay
 * non-private.
 */
public final class InvitedMemActivity_MembersInjector implements MembersInjector<InvitedMemActivity> {
  private final Provider<JokeNetApi> mNetApiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<RxHelper<ActivityEvent>> mRxHelperProvider;

  public InvitedMemActivity_MembersInjector(
      Provider<JokeNetApi> mNetApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<RxHelper<ActivityEvent>> mRxHelperProvider) {
    this.mNetApiProvider = mNetApiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.mRxHelperProvider = mRxHelperProvider;
  }

  /**
   * A static alias of the constructor, returned as the MembersInjector type the component stores.
   */
  public static MembersInjector<InvitedMemActivity> create(
      Provider<JokeNetApi> mNetApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<RxHelper<ActivityEvent>> mRxHelperProvider) {
    return new InvitedMemActivity_MembersInjector(mNetApiProvider, dataCacheProvider, mRxHelperProvider);
  }

  @Override
  public void injectMembers(InvitedMemActivity instance) {
    // A null activity is rejected before any provider is touched, so no dependency gets built for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection. Whether the value is shared or new depends on how the
    // component wrapped the provider.
    instance.mNetApi = mNetApiProvider.get();
    instance.mDataCache = dataCacheProvider.get();
    instance.mRxHelper = mRxHelperProvider.get();
  }
}
