/*
 * Dagger module that builds the RxHelper, the Retrofit service and the database session for an
 * activity's graph.
 */
package com.midezo.deviceinfo.base.dagger;

import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.base.RxHelper;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.dagger.PerActivity;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

/**
 * Objects every screen of this module shares, one of each per activity.
 */
@Module
public class BaseModule {

    @PerActivity
    @Provides
    RxHelper<ActivityEvent> provideRxUtils() {
        return new RxHelper<>();
    }

    @PerActivity
    @Provides
    JokeNetApi provideNetApi(Retrofit.Builder builder) {
        // Sets the base URL on the injected builder before building, so the service uses the value
        // BaseUrl returns when the scope first asks for it.
        return builder
                .baseUrl(BaseUrl.getUrl())
                .build()
                .create(JokeNetApi.class);
    }

    @PerActivity
    @Provides
    DaoSession provideDaoSession(GreenDaoManager greenDaoManager) {
        // The session belongs to the injected GreenDaoManager; this method only hands it out and
        // creates none.
        return greenDaoManager.getSession();
    }
}
