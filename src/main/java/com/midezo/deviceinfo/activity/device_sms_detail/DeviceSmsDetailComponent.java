/*
 * Declares the per-activity graph for the SMS detail screen. It is built from BaseModule and
 * ActivityModule plus values exported by AppComponent, and has one injection target.
 */
package com.midezo.deviceinfo.activity.device_sms_detail;

import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = {BaseModule.class, ActivityModule.class},dependencies = AppComponent.class)
public interface DeviceSmsDetailComponent {

    void  inject(DeviceSmsDetailActivity deviceSmsDetailActivity);
}
