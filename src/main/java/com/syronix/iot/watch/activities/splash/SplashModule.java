/*
 * Hands the injector three objects fixed at construction: the splash view, the activity lifecycle
 * provider and an SpHelper. The view goes to BaseModule and is also kept here together with the
 * SpHelper. providerLifecycleProvider returns the inherited lifecycleProvider field.
 */
package com.syronix.iot.watch.activities.splash;

import com.lk.baselibrary.utils.SpHelper;
import com.lk.chatlibrary.base.BaseModule;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.Module;
import dagger.Provides;

@Module
class SplashModule extends BaseModule<SplashContract.View, ActivityEvent> {

    private SplashContract.View view;
    private SpHelper spHelper;

    public SplashModule(SplashContract.View view, LifecycleProvider<ActivityEvent> lifecycleProvider, SpHelper spHelper) {
        super(view, lifecycleProvider);
        this.view = view;
        this.spHelper = spHelper;
    }

    @Provides
    SplashContract.View providesView() {
        return view;
    }

    /**
     * Each provides method returns the same stored instance on every call, so all consumers in one
     * component share it.
     */
    @Provides
    LifecycleProvider<ActivityEvent> providerLifecycleProvider(){
        return lifecycleProvider;
    }

    @Provides
    SpHelper providesSpHelper() {
        return spHelper;
    }
}
