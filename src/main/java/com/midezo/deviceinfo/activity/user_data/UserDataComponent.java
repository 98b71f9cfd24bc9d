package com.midezo.deviceinfo.activity.user_data;

import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

/**
 * Per-activity scope for the user data screen. AppComponent supplies Retrofit.Builder, Picasso, DataCache and GreenDaoManager.
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = {BaseModule.class, ActivityModule.class})
public interface UserDataComponent {
    void inject(UserDataActivity userDataActivity);
}
