package com.midezo.deviceinfo.activity.device_sms;

import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

/**
 * Per-activity scope for the watch SMS screen. AppComponent supplies Retrofit.Builder, DataCache and GreenDaoManager.
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = {BaseModule.class, ActivityModule.class})
public interface DeviceSmsComponent {
    void inject(DeviceSmsActivity deviceSmsActivity);
}
