package com.dorrelix.location.function.location;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.lk.baselibrary.MyApplication;

import dagger.Provides;

/**
 * Dagger module supplying the view and the AMap location client objects.
 */
@dagger.Module
class LocationPresenterModule {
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
        // Dagger rejects null from a non-@Nullable @Provides method, so a failed construction ends
        // in an exception at injection.
        try {
            return new AMapLocationClient(MyApplication.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Provides
    AMapLocationClientOption providesAMapLocationClientOption() {
        return new AMapLocationClientOption();
    }
}
