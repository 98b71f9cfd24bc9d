package com.midezo.deviceinfo.activity.locationmode;

import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

/**
 * Activity-scoped graph of LocationModeActivity; AppComponent supplies the data cache, GreenDao manager and
 * Retrofit builder.
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = {BaseModule.class, ActivityModule.class})
public interface LocationModeComponent {
    void inject(LocationModeActivity locationModeActivity);
}
