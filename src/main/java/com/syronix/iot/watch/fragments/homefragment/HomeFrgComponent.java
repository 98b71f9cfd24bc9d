/*
 * Dagger component that injects a HomeFragment from AppComponent's bindings plus HomeFrgModule and
 * HomeBaseModule, in PerActivity scope.
 */
package com.syronix.iot.watch.fragments.homefragment;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;
import com.syronix.iot.watch.net.HomeBaseModule;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = {HomeFrgModule.class, HomeBaseModule.class})
interface HomeFrgComponent {
    void inject(HomeFragment homeFragment);
}
