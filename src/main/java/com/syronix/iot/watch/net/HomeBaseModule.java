/*
 * Supplies one Retrofit-backed HomeNetApi per activity scope, built from an injected
 * Retrofit.Builder pointed at the base URL that is current when the scope first asks for it.
 */
package com.syronix.iot.watch.net;

import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class HomeBaseModule {
    @PerActivity
    @Provides
    HomeNetApi providesChatNetApi(Retrofit.Builder builder) {
        return builder
                .baseUrl(BaseUrl.getUrl())
                .build()
                .create(HomeNetApi.class);
    }
}
