/*
 * Only the bindings listed here reach dependent components. The cache, database manager, Picasso
 * and application are scoped to this component, while provideRetrofit is unscoped.
 */
package com.lk.baselibrary.dagger;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;

import javax.inject.Singleton;

import dagger.Component;
import retrofit2.Retrofit;

/**
 * 全局组件，各模块的Component依赖它取得公共对象
 */
@Singleton
@Component(modules = {AppModule.class, NetModule.class})
public interface AppComponent {
    DataCache getDataCache();

    GreenDaoManager getGreenDaoManager();

    Picasso getPicasso();

    Retrofit.Builder provideRetrofit();

    MyApplication providesApplication();
}
