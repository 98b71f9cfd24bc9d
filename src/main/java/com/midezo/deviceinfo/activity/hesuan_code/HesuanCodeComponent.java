/*
 * Declares the per-activity component that combines AppComponent with BaseModule and
 * ActivityModule to inject HesuanActivity; DaggerHesuanCodeComponent implements it.
 */
package com.midezo.deviceinfo.activity.hesuan_code;

import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = {BaseModule.class
        ,ActivityModule.class})
public interface HesuanCodeComponent {
    void inject(HesuanActivity hesuanActivity);

}
