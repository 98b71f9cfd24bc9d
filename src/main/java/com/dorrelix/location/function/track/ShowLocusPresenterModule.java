/*
 * Supplies the given ShowLocusAllFragment as the ShowLocusContract.View when a component builds
 * ShowLocusPresenter.
 */
package com.dorrelix.location.function.track;

import dagger.Provides;

@dagger.Module
class ShowLocusPresenterModule {
    private final ShowLocusContract.View mView;

    ShowLocusPresenterModule(ShowLocusAllFragment view) {
        mView = view;
    }

    @Provides
    ShowLocusContract.View providesShowLocusView() {
        return mView;
    }
}
