package com.midezo.deviceinfo.activity.video_call.juphoon;

import com.midezo.deviceinfo.activity.video_call.bairui.BairuiVideoActivity;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

/**
 * Activity-scoped graph of JuPhoonVideoActivity and the AnyChat call screen (the same presenter); AppComponent supplies the data cache, GreenDao manager and
 * Retrofit builder.
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = {BaseModule.class, ActivityModule.class})
public interface JuPhoonVideoComponent {
    void inject(JuPhoonVideoActivity juPhoonVideoActivity);

    void inject(BairuiVideoActivity bairuiVideoActivity);
}
