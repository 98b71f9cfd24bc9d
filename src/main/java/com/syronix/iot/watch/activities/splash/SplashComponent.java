/*
 * Declares the activity-scoped injector for SplashActivity. It draws on AppComponent's bindings
 * plus HomeBaseModule and SplashModule, and exposes a single inject method.
 */
package com.syronix.iot.watch.activities.splash;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;
import com.syronix.iot.watch.net.HomeBaseModule;

import dagger.Component;

@PerActivity
@Component(
        dependencies = AppComponent.class,
        modules = {HomeBaseModule.class, SplashModule.class}
)
interface SplashComponent {
    void inject(SplashActivity splashActivity);
}
