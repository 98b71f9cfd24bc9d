/*
 * Dagger component that injects ChatFragment from the app graph plus ChatFrgModule and
 * HomeBaseModule, scoped @PerActivity.
 */
package com.syronix.iot.watch.fragments.chat;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;
import com.syronix.iot.watch.net.HomeBaseModule;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = {ChatFrgModule.class, HomeBaseModule.class})
interface ChatFrgComponent {
    void inject(ChatFragment chatFragment);
}
