/*
 * Injects the five @Inject fields of ControlTimeActivity from javax.inject providers held since
 * construction. injectMembers checks the instance for null, then calls get() on each provider in
 * turn and writes the result straight into the matching field. The static inject methods set one
 * field each from a given provider. Because these are direct field assignments, the activity's
 * fields must stay non-private and the activity must remain in this package.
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

public final class ControlTimeActivity_MembersInjector implements MembersInjector<ControlTimeActivity> {
    /**
     * Each provider is queried once per injectMembers call; whether two activities receive the
     * same instance depends on the provider passed in.
     */
    private final Provider<JokeNetApi> apiProvider;

    private final Provider<RxHelper<ActivityEvent>> mRxHelperProvider;

    private final Provider<DataCache> mDataCacheProvider;

    private final Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider;

    private final Provider<DaoSession> mDaoSessionProvider;

    public ControlTimeActivity_MembersInjector(Provider<JokeNetApi> apiProvider,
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
     * Static factory that only forwards its five providers to the constructor.
     */
    public static MembersInjector<ControlTimeActivity> create(
            Provider<JokeNetApi> apiProvider,
            Provider<RxHelper<ActivityEvent>> mRxHelperProvider,
            Provider<DataCache> mDataCacheProvider,
            Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider,
            Provider<DaoSession> mDaoSessionProvider) {
        return new ControlTimeActivity_MembersInjector(
                apiProvider,
                mRxHelperProvider,
                mDataCacheProvider,
                mLifecycleProvider,
                mDaoSessionProvider);
    }

    @Override
    public void injectMembers(ControlTimeActivity instance) {
        // Rejects a null activity before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assignment follows field order; if a provider throws, the fields after it stay unset.
        instance.api = apiProvider.get();
        instance.mRxHelper = mRxHelperProvider.get();
        instance.mDataCache = mDataCacheProvider.get();
        instance.mLifecycleProvider = mLifecycleProvider.get();
        instance.mDaoSession = mDaoSessionProvider.get();
    }

    public static void injectApi(ControlTimeActivity instance, Provider<JokeNetApi> apiProvider) {
        instance.api = apiProvider.get();
    }

    public static void injectMRxHelper(ControlTimeActivity instance, Provider<RxHelper<ActivityEvent>> mRxHelperProvider) {
        instance.mRxHelper = mRxHelperProvider.get();
    }

    public static void injectMDataCache(ControlTimeActivity instance, Provider<DataCache> mDataCacheProvider) {
        instance.mDataCache = mDataCacheProvider.get();
    }

    public static void injectMLifecycleProvider(ControlTimeActivity instance,
                                                Provider<LifecycleProvider<ActivityEvent>> mLifecycleProvider) {
        instance.mLifecycleProvider = mLifecycleProvider.get();
    }

    /**
     * Fills only mDaoSession, leaving the other fields as they were.
     */
    public static void injectMDaoSession(ControlTimeActivity instance, Provider<DaoSession> mDaoSessionProvider) {
        instance.mDaoSession = mDaoSessionProvider.get();
    }
}
