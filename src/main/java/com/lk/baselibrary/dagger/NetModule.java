/*
 * Builds the HTTP stack for Retrofit: an OkHttpClient with a 10 s connect timeout and a 20 s read
 * timeout, whose interceptor rewrites every request's URL through BaseUrl.local, plus lenient Gson
 * parsing and RxJava 2 call adapters.
 */
package com.lk.baselibrary.dagger;

import com.google.gson.GsonBuilder;
import com.lk.baselibrary.base.BaseUrl;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetModule {

    public static OkHttpClient createOkHttpClient() {
        // The interceptor keeps the request's method, headers and body and only swaps in the URL
        // returned by BaseUrl.local.
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(BaseUrl.local(chain.request().url())).build()))
                .build();
    }

    /**
     * 每次返回新的Builder，调用方各自设置baseUrl
     */
    @Provides
    Retrofit.Builder provideRetrofit() {
        return new Retrofit.Builder()
                .client(createOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }
}
