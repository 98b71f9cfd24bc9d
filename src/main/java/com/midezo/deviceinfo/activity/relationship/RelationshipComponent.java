/*
 * Declares the per-activity Dagger component for RelationshipActivity. It depends on AppComponent,
 * uses BaseModule and ActivityModule, and has a single inject method.
 */
package com.midezo.deviceinfo.activity.relationship;

import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

/**
 * Per-activity scope for the relationship screen.
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = {BaseModule.class, ActivityModule.class})
public interface RelationshipComponent {
    void inject(RelationshipActivity relationshipActivity);
}
