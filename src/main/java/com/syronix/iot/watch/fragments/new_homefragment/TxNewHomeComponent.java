package com.syronix.iot.watch.fragments.new_homefragment;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;
import com.syronix.iot.watch.net.HomeBaseModule;

import dagger.Component;

/**
 * Scoped per activity. It takes shared objects from AppComponent and injects only the home tab.
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = {TxNewFragModule.class, HomeBaseModule.class})
interface TxNewHomeComponent {
    void inject(TxNewHomeFragment fragment);
}
