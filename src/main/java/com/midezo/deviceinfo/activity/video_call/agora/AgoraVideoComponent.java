/*
 * Declares the activity-scoped Dagger component that builds its graph from the app component plus
 * the base and activity modules, and injects the video chat activity.
 */
package com.midezo.deviceinfo.activity.video_call.agora;

import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = {BaseModule.class, ActivityModule.class})
public interface AgoraVideoComponent {
    void inject(VideoChatViewActivity videoChatViewActivity);
}
