/*
 * Declares an activity-scoped graph built from WelcomeModule and HomeBaseModule plus the parent
 * AppComponent's bindings; its only operation is injection into WelcomeActivity.
 */
package com.syronix.iot.watch.activities.welcome;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;
import com.syronix.iot.watch.net.HomeBaseModule;

import dagger.Component;

@PerActivity
@Component(modules = {WelcomeModule.class, HomeBaseModule.class}, dependencies = {AppComponent.class})
interface WelcomeComponent {
    void inject(WelcomeActivity activity);
}
