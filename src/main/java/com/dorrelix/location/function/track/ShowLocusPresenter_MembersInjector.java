/*
 * Member injection for ShowLocusPresenter sets no fields; after a null check it only calls the
 * @Inject method setupListeners.
 */
package com.dorrelix.location.function.track;

import dagger.MembersInjector;

public final class ShowLocusPresenter_MembersInjector implements MembersInjector<ShowLocusPresenter> {
    @Override
    public void injectMembers(ShowLocusPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.setupListeners();
    }

    public static MembersInjector<ShowLocusPresenter> create() {
        return new ShowLocusPresenter_MembersInjector();
    }
}
