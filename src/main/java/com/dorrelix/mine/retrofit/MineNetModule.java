/*
 * Creates the MineNetApi from a Retrofit builder supplied by the app, using the base URL from
 * BaseUrl.
 */
package com.dorrelix.mine.retrofit;

import com.lk.baselibrary.base.BaseUrl;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

/**
 * 提供"我的"模块的网络接口
 */
@Module
public class MineNetModule {

    @Provides
    public MineNetApi providesMineNetApi(Retrofit.Builder builder) {
        // Each call sets the base URL, builds a Retrofit and creates a new API implementation.
        return builder
                .baseUrl(BaseUrl.getUrl())
                .build()
                .create(MineNetApi.class);
    }
}
