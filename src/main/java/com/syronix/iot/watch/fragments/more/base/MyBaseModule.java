/*
 * Dagger module supplying @PerActivity objects for the settings fragments: an Rx helper, a
 * Retrofit API built on the app's base URL, and the GreenDao session, each held under that scope.
 */
package com.syronix.iot.watch.fragments.more.base;

import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.dagger.PerActivity;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

/**
 * 设置页 Fragment 共用的对象：Rx 工具、设备接口和数据库会话。
 */
@Module
public class MyBaseModule {

    @PerActivity
    @Provides
    RxHelper<FragmentEvent> provideRxUtils() {
        return new RxHelper<>();
    }

    @PerActivity
    @Provides
    JokeNetApi provideNetApi(Retrofit.Builder builder) {
        // Uses the injected builder, sets its base URL from BaseUrl.getUrl() and builds it; the
        // URL is read only when this provider runs.
        return builder
                .baseUrl(BaseUrl.getUrl())
                .build()
                .create(JokeNetApi.class);
    }

    @PerActivity
    @Provides
    DaoSession provideDaoSession(GreenDaoManager greenDaoManager) {
        // Returns whatever session the manager currently holds.
        return greenDaoManager.getSession();
    }
}
