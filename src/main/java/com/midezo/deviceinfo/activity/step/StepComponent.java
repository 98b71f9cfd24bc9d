/*
 * Declares the activity-scoped injector for StepActivity. It takes app-wide bindings from
 * AppComponent and activity and base bindings from the two modules; onCreate builds it and calls
 * inject.
 */
package com.midezo.deviceinfo.activity.step;

import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules={ ActivityModule.class, BaseModule.class })
public interface StepComponent {
    void inject(StepActivity mStepActivity);
}
