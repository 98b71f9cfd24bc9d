/*
 * Dagger module whose single provider turns the injected Retrofit builder into a ChatNetApi, one
 * per activity scope.
 */
package com.lk.chatlibrary.retrofit;

import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class ChatBaseModule {
    /**
     * 聊天接口的路径不带 "getway/"，所以以 BaseUrl.getBaseUrl() 为根地址。
     */
    @PerActivity
    @Provides
    ChatNetApi providesChatNetApi(Retrofit.Builder builder) {
        // baseUrl sets the root on the builder it is given, before build.
        return builder
                .baseUrl(BaseUrl.getBaseUrl())
                .build()
                .create(ChatNetApi.class);
    }
}
