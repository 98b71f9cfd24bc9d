/*
 * Builds LocationCorrectPresenter. get takes one value from each of four providers, calls the
 * constructor, then passes the new object to the members injector so setupListeners runs before
 * anyone receives it. create is a static way to build this factory from the same injector and
 * providers.
 */
package com.dorrelix.location.function.location_correct;

import com.dorrelix.location.retrofit.LocationNetApi;
import com.lk.baselibrary.DataCache;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocationCorrectPresenter_Factory implements Factory<LocationCorrectPresenter> {
    /**
     * This injector calls setupListeners. Without it, the view would never get its presenter.
     */
    private final MembersInjector<LocationCorrectPresenter> locationCorrectPresenterMembersInjector;

    private final Provider<LocationCorrectContract.View> locationViewProvider;

    private final Provider<LocationCorrectModel> locationModelProvider;

    private final Provider<LocationNetApi> apiProvider;

    private final Provider<DataCache> mDataCacheProvider;

    public LocationCorrectPresenter_Factory(
            MembersInjector<LocationCorrectPresenter> locationCorrectPresenterMembersInjector,
            Provider<LocationCorrectContract.View> locationViewProvider,
            Provider<LocationCorrectModel> locationModelProvider,
            Provider<LocationNetApi> apiProvider,
            Provider<DataCache> mDataCacheProvider) {
        this.locationCorrectPresenterMembersInjector = locationCorrectPresenterMembersInjector;
        this.locationViewProvider = locationViewProvider;
        this.locationModelProvider = locationModelProvider;
        this.apiProvider = apiProvider;
        this.mDataCacheProvider = mDataCacheProvider;
    }

    @Override
    public LocationCorrectPresenter get() {
        // The order matters: the constructor runs first, and then injectMembers.
        // MembersInjectors.injectMembers returns the instance it was given, so the caller gets the
        // presenter already registered with its view. Each call builds a new presenter, although
        // the providers may hand back shared dependencies.
        return MembersInjectors.injectMembers(
                locationCorrectPresenterMembersInjector,
                new LocationCorrectPresenter(
                        locationViewProvider.get(),
                        locationModelProvider.get(),
                        apiProvider.get(),
                        mDataCacheProvider.get()));
    }

    /**
     * The arguments are passed in the same order the constructor expects.
     */
    public static Factory<LocationCorrectPresenter> create(
            MembersInjector<LocationCorrectPresenter> locationCorrectPresenterMembersInjector,
            Provider<LocationCorrectContract.View> locationViewProvider,
            Provider<LocationCorrectModel> locationModelProvider,
            Provider<LocationNetApi> apiProvider,
            Provider<DataCache> mDataCacheProvider) {
        return new LocationCorrectPresenter_Factory(
                locationCorrectPresenterMembersInjector,
                locationViewProvider,
                locationModelProvider,
                apiProvider,
                mDataCacheProvider);
    }
}
