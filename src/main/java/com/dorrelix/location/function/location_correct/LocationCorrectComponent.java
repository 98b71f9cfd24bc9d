/*
 * Component that injects LocationCorrectActivity, taking app-wide objects from AppComponent and
 * the rest from the presenter, network and DAO modules.
 */
package com.dorrelix.location.function.location_correct;

import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.retrofit.LocationNetModule;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class,
        modules = {LocationCorrectPresenterModule.class, LocationNetModule.class, DaoModule.class})
public interface LocationCorrectComponent {
    void inject(LocationCorrectActivity activity);
}
