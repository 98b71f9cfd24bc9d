/*
 * Sits between the location-correction view and LocationCorrectModel. After construction, the
 * injector calls setupListeners, which registers this presenter with its view. correctLocation
 * turns a LatLng into strings and passes them to the model. It then maps the model's callback onto
 * the view's success or fail method.
 */
package com.dorrelix.location.function.location_correct;

import com.amap.api.maps.model.LatLng;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.lk.baselibrary.DataCache;

import javax.inject.Inject;

/**
 * <p> 定位纠偏
 */

final class LocationCorrectPresenter implements LocationCorrectContract.Presenter {

    private LocationCorrectContract.View mLocationCorrectView;
    private LocationCorrectModel mLocationCorrectModel;
    private LocationNetApi api;
    private DataCache mDataCache;

    @Inject
    LocationCorrectPresenter(LocationCorrectContract.View locationCorrectView,
                             LocationCorrectModel locationCorrectModel,
                             LocationNetApi api,
                             DataCache dataCache) {
        this.mLocationCorrectView = locationCorrectView;
        this.mLocationCorrectModel = locationCorrectModel;
        this.api = api;
        this.mDataCache = dataCache;
    }

    /**
     * This method runs only after the constructor, so the view gets the presenter once injection
     * is done.
     */
    @Inject
    void setupListeners() {
        mLocationCorrectView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void correctLocation(LatLng latLng, String address) {
        mLocationCorrectModel.correctLocation(
                "" + latLng.longitude,
                "" + latLng.latitude,
                address,
                new LocationCorrectModel.CorrectCallback() {
                    @Override
                    public void onSuccess() {
                        mLocationCorrectView.onCorrectLocationSuccess();
                    }

                    @Override
                    public void onFail() {
                        mLocationCorrectView.onCorrectLocationFail();
                    }
                });
    }
}
