/*
 * Dagger component contract, scoped per activity. It takes app-level objects from AppComponent and
 * the rest from ActivityModule and BaseModule to inject ChooseLoginActivity.
 */
package com.syronix.iot.watch.wxapi;

import com.midezo.adddevice.base.dagger.ActivityModule;
import com.midezo.adddevice.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class,modules = {ActivityModule.class, BaseModule.class})
public interface WXEnptyComponent {

    void inject(ChooseLoginActivity wxEnptyActivity);

}
