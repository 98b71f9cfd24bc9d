/*
 * Fills the five @Inject fields of AppControlListActivity from javax.inject providers. The
 * providers are fixed at construction, directly or through create, and injectMembers reads each
 * one once per call and assigns the result to the matching field. The static inject methods do the
 * same for a single field. Since the fields are written directly, they must stay non-private and
 * the activity must stay in this package.
 */
package com.midezo.deviceinfo.activity.app_control;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppControlListActivity_MembersInjector implements MembersInjector<AppControlListActivity> {
    /**
     * One provider per injected field; get() is called every time a field is filled, so whether
     * instances are shared depends on the provider passed in.
     */
    private final Provider<JokeNetApi> apiProvider;

    private final Provider<RxHelper<ActivityEvent>> mRxHelperProvider;

    private final Provider<DataCache> mDataCacheProvider;

    private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

    private final Provider<DaoSession> mDaoSessionProvider;

    public AppControlListActivity_MembersInjector(Provider<JokeNetApi> apiProvider,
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
     * Factory equivalent to calling the constructor with the same five providers.
     */
    public static MembersInjector<AppControlListActivity> create(
            Provider<JokeNetApi> apiProvider,
            Provider<RxHelper<ActivityEvent>> mRxHelperProvider,
            Provider<DataCache> mDataCacheProvider,
            Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
            Provider<DaoSession> mDaoSessionProvider) {
        return new AppControlListActivity_MembersInjector(
                apiProvider,
                mRxHelperProvider,
                mDataCacheProvider,
                mLifecycleProvider,
                mDaoSessionProvider);
    }

    @Override
    public void injectMembers(AppControlListActivity instance) {
        // A null activity fails with a NullPointerException before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned in declaration order; a provider that throws leaves the fields after
        // it unset.
        instance.api = apiProvider.get();
        instance.mRxHelper = mRxHelperProvider.get();
        instance.mDataCache = mDataCacheProvider.get();
        instance.mLifecycleProvider = mLifecycleProvider.get();
        instance.mDaoSession = mDaoSessionProvider.get();
    }

    /**
     * Sets only api and leaves the other fields as they are; the other static methods below
     * likewise touch one field each.
     */
    public static void injectApi(AppControlListActivity instance, Provider<JokeNetApi> apiProvider) {
        instance.api = apiProvider.get();
    }

    public static void injectMRxHelper(AppControlListActivity instance, Provider<RxHelper<ActivityEvent>> mRxHelperProvider) {
        instance.mRxHelper = mRxHelperProvider.get();
    }

    public static void injectMDataCache(AppControlListActivity instance, Provider<DataCache> mDataCacheProvider) {
        instance.mDataCache = mDataCacheProvider.get();
    }

    public static void injectMLifecycleProvider(AppControlListActivity instance,
                                                Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider) {
        instance.mLifecycleProvider = mLifecycleProvider.get();
    }

    public static void injectMDaoSession(AppControlListActivity instance, Provider<DaoSession> mDaoSessionProvider) {
        instance.mDaoSession = mDaoSessionProvider.get();
    }
}
