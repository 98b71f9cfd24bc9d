/*
 * Supplies MainActivity's view and lifecycle provider, both given to the constructor and held by
 * BaseModule, plus an SpHelper built from the application context.
 */
package com.syronix.iot.watch.activities.main;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dagger.PerActivity;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.chatlibrary.base.BaseModule;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.Module;
import dagger.Provides;

@Module
class MainModule extends BaseModule<MainContract.View, ActivityEvent> {

    MainModule(MainContract.View view, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    @Provides
    MainContract.View providesView() {
        return view;
    }

    @Provides
    LifecycleProvider<ActivityEvent> providerLifecycleProvider() {
        return lifecycleProvider;
    }

    @PerActivity
    @Provides
    SpHelper providerSpHelper() {
        return SpHelper.init(MyApplication.getContext());
    }
}
