/*
 * Fills LocationCorrectActivity's mPresenter field from a provider by writing the package-private
 * field directly. A null activity is rejected with a NullPointerException, and each injectMembers
 * call fetches a presenter from the provider again rather than reusing an earlier one.
 */
package com.dorrelix.location.function.location_correct;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationCorrectActivity_MembersInjector implements MembersInjector<LocationCorrectActivity> {
    private final Provider<LocationCorrectPresenter> mPresenterProvider;

    public LocationCorrectActivity_MembersInjector(Provider<LocationCorrectPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<LocationCorrectActivity> create(Provider<LocationCorrectPresenter> mPresenterProvider) {
        return new LocationCorrectActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(LocationCorrectActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mPresenter = mPresenterProvider.get();
    }
}
