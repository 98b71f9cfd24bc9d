/*
 * Runs setupListeners on a LocationPresenter after it has been constructed and rejects a null
 * instance with a NullPointerException; it holds no state, so one injector can serve any number of
 * presenters.
 */
package com.dorrelix.location.function.location;

import dagger.MembersInjector;

public final class LocationPresenter_MembersInjector implements MembersInjector<LocationPresenter> {
    @Override
    public void injectMembers(LocationPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.setupListeners();
    }

    public static MembersInjector<LocationPresenter> create() {
        return new LocationPresenter_MembersInjector();
    }
}
