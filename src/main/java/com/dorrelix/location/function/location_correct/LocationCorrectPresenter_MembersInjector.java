/*
 * Calls the presenter's @Inject method setupListeners on an existing instance and throws
 * NullPointerException for null.
 */
package com.dorrelix.location.function.location_correct;

import dagger.MembersInjector;

public final class LocationCorrectPresenter_MembersInjector
        implements MembersInjector<LocationCorrectPresenter> {
    @Override
    public void injectMembers(LocationCorrectPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.setupListeners();
    }

    public static MembersInjector<LocationCorrectPresenter> create() {
        return new LocationCorrectPresenter_MembersInjector();
    }

    /**
     * Makes the same call without the null check.
     */
    public static void injectSetupListeners(LocationCorrectPresenter instance) {
        instance.setupListeners();
    }
}
