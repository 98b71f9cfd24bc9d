/*
 * Dagger component contract for injecting LocationFragment, built from AppComponent's exposed
 * objects plus four modules; DaggerLocationComponent implements it.
 */
package com.dorrelix.location.function.location;

import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.retrofit.LocationNetModule;
import com.dorrelix.location.rxfamily.RxFragProviderModule;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class,
        modules = {LocationPresenterModule.class, LocationNetModule.class, RxFragProviderModule.class, DaoModule.class})
public interface LocationComponent {
    void inject(LocationFragment fragment);
}
