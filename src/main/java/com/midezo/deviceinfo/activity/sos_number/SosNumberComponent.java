/*
 * Declares SosNumberActivity's graph from BaseModule, ActivityModule and AppComponent;
 * DaggerSosNumberComponent implements it and rejects a missing ActivityModule or AppComponent.
 */
package com.midezo.deviceinfo.activity.sos_number;

import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class ,
        modules = {BaseModule.class, ActivityModule.class })
public interface SosNumberComponent {
    void inject(SosNumberActivity activity);
}
