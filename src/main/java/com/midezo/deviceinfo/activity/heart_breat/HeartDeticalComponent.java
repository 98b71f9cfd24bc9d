/*
 * Declares the per-activity graph for HeartDeticalActivity from BaseModule, ActivityModule and
 * what AppComponent exports; inject fills the activity's injected fields from that graph.
 */
package com.midezo.deviceinfo.activity.heart_breat;

import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

@PerActivity @Component(
    dependencies = AppComponent.class,
    modules = {BaseModule.class, ActivityModule.class}
)
public interface HeartDeticalComponent {
  void inject(HeartDeticalActivity activity);
}
