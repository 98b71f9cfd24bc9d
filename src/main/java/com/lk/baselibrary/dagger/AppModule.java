/*
 * Supplies the app-wide objects: the application handed in by the caller, the GreenDaoManager
 * instance, a DataCache built on that manager, and a Picasso tied to the application. Each is
 * @Singleton, so the component creates it once and reuses it.
 */
package com.lk.baselibrary.dagger;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final MyApplication application;

    public AppModule(MyApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    MyApplication providesApplication() {
        return application;
    }

    @Provides
    @Singleton
    GreenDaoManager providesGreenDaoManager() {
        return GreenDaoManager.getInstance();
    }

    @Provides
    @Singleton
    DataCache providesDataCache(GreenDaoManager greenDaoManager) {
        return new DataCache(greenDaoManager);
    }

    @Provides
    @Singleton
    Picasso providesPicasso(MyApplication application) {
        return Picasso.with(application);
    }
}
