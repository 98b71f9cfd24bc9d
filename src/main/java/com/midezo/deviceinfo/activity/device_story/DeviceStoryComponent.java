/*
 * Declares the per-activity Dagger component for the story screen. It takes app-wide objects from
 * AppComponent, installs BaseModule and ActivityModule, and fills DeviceStoryActivity's fields
 * through inject.
 */
package com.midezo.deviceinfo.activity.device_story;

import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = {BaseModule.class, ActivityModule.class})
public interface DeviceStoryComponent {
    void inject(DeviceStoryActivity deviceStoryActivity);
}
