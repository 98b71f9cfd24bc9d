/*
 * Holds the view given at construction and supplies it wherever LocationCorrectContract.View is
 * injected, such as the presenter's constructor.
 */
package com.dorrelix.location.function.location_correct;

import dagger.Provides;

@dagger.Module
class LocationCorrectPresenterModule {
    private final LocationCorrectContract.View mView;

    LocationCorrectPresenterModule(LocationCorrectContract.View view) {
        mView = view;
    }

    @Provides
    LocationCorrectContract.View providesLocationView() {
        return mView;
    }
}
