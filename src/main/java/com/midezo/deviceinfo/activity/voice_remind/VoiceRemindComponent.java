package com.midezo.deviceinfo.activity.voice_remind;

import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

/**
 * Activity-scoped graph of VoiceRemindActivity; AppComponent supplies the data cache, GreenDao manager and
 * Retrofit builder.
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = {BaseModule.class, ActivityModule.class})
public interface VoiceRemindComponent {
    void inject(VoiceRemindActivity voiceRemindActivity);
}
