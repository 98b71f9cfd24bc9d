package com.midezo.deviceinfo.activity.addorsubtract_families;

import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

/**
 * Activity-scoped graph of AddOrSubtractFamilyActivity; AppComponent supplies the data cache, GreenDao manager and
 * Retrofit builder.
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = {BaseModule.class, ActivityModule.class})
public interface AddOrSubtractFamilyComponent {
    void inject(AddOrSubtractFamilyActivity addOrSubtractFamilyActivity);
}
