/*
 * Declares the Dagger component for HomeMoreFragment. It takes shared objects from AppComponent
 * and bindings from HomeMoreModule and MyBaseModule, and DaggerHomeMoreComponent is its
 * implementation.
 */
package com.syronix.iot.watch.fragments.more;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;
import com.syronix.iot.watch.fragments.more.base.MyBaseModule;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = {HomeMoreModule.class, MyBaseModule.class})
public interface HomeMoreComponent {
    void inject(HomeMoreFragment homeMoreFragment);
}
