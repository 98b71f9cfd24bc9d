/*
 * Declares the activity-scoped component that combines AppComponent with MainModule and
 * HomeBaseModule to inject MainActivity; DaggerMainComponent implements it.
 */
package com.syronix.iot.watch.activities.main;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;
import com.syronix.iot.watch.net.HomeBaseModule;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = {MainModule.class, HomeBaseModule.class})
interface MainComponent {
    void inject(MainActivity mainActivity);
}
