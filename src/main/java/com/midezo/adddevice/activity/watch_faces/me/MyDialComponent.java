/*
 * Declares the activity-scoped component that combines ActivityModule, BaseModule and the objects
 * exposed by AppComponent to inject MyDialActivity.
 */
package com.midezo.adddevice.activity.watch_faces.me;

import com.midezo.adddevice.base.dagger.ActivityModule;
import com.midezo.adddevice.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = {ActivityModule.class, BaseModule.class})
public interface MyDialComponent {
    void inject(MyDialActivity activity);
}
