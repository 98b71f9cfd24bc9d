/*
 * Wraps an injected AMap location client to get a single fix of the phone's own position. Call
 * initClient first to set once-only mode, then startLocation, which reports the result to a
 * callback, and destroyClient when done.
 */
package com.dorrelix.location.function.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;

import javax.inject.Inject;

/**
 * 手机自身的一次定位（高德定位SDK）
 */
class AMapLocationModel {
    private final AMapLocationClient mClient;
    private final AMapLocationClientOption mOption;

    @Inject
    AMapLocationModel(AMapLocationClient client, AMapLocationClientOption option) {
        mClient = client;
        mOption = option;
    }

    void initClient() {
        mOption.setOnceLocation(true);
        mClient.setLocationOption(mOption);
    }

    void startLocation(final AMapLocationCallback callback) {
        // Replaces any listener set earlier, so only the latest callback receives results.
        mClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Error code 0 means success; accuracy is then cast to int, so 12.7 becomes 12.
                if (location != null && location.getErrorCode() == 0) {
                    callback.onSuccess(new LatLng(location.getLatitude(), location.getLongitude()),
                            (int) location.getAccuracy());
                } else {
                    // A null location is reported with the code -1.
                    callback.onFailure(location == null ? -1 : location.getErrorCode());
                }
            }
        });
        mClient.startLocation();
    }

    void destroyClient() {
        mClient.onDestroy();
    }

    interface AMapLocationCallback {
        void onSuccess(LatLng latLng, int accuracy);

        void onFailure(int errorCode);
    }
}
