/*
 * Supplies the location screen's Dagger bindings: the view passed in at construction, an AMap
 * location client built on the application context, and a default client option.
 */
package com.dorrelix.location.function.location;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.lk.baselibrary.MyApplication;

import dagger.Provides;

@dagger.Module
class LocationPresenterModule {
    /**
     * Fixed per module instance and handed to LocationPresenter's constructor through
     * providesLocationView.
     */
    private final LocationContract.View mView;

    LocationPresenterModule(LocationContract.View view) {
        mView = view;
    }

    @Provides
    LocationContract.View providesLocationView() {
        return mView;
    }

    @Provides
    AMapLocationClient providesAMapLocationClient() {
        // A failed construction is rethrown with its cause, so injection ends in an exception
        // that carries the underlying error.
        try {
            return new AMapLocationClient(MyApplication.getContext());
        } catch (Exception e) {
            throw new IllegalStateException("AMapLocationClient construction failed", e);
        }
    }

    @Provides
    AMapLocationClientOption providesAMapLocationClientOption() {
        // Unscoped, so every injection point that asks for an option gets a new default one.
        return new AMapLocationClientOption();
    }
}
