/*
 * Builds a LocationPresenter from five providers and then runs its member injection. get pulls the
 * view, the location model, the AMap location model, the network API and the data cache, each from
 * its own provider in that order, and passes them to the constructor. Only then is the finished
 * object handed to the members injector, which returns that same instance. The providers
 * themselves are stored rather than their values, so each get asks every provider again.
 */
package com.dorrelix.location.function.location;

import com.dorrelix.location.retrofit.LocationNetApi;
import com.lk.baselibrary.DataCache;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocationPresenter_Factory implements Factory<LocationPresenter> {
    /**
     * Applied to every presenter this factory creates; LocationPresenter_MembersInjector is one
     * such injector, and it calls setupListeners.
     */
    private final MembersInjector<LocationPresenter> locationPresenterMembersInjector;

    private final Provider<LocationContract.View> locationViewProvider;

    private final Provider<LocationModel> locationModelProvider;

    private final Provider<AMapLocationModel> aMapLocationModelProvider;

    private final Provider<LocationNetApi> apiProvider;

    private final Provider<DataCache> dataCacheProvider;

    public LocationPresenter_Factory(
            MembersInjector<LocationPresenter> locationPresenterMembersInjector,
            Provider<LocationContract.View> locationViewProvider,
            Provider<LocationModel> locationModelProvider,
            Provider<AMapLocationModel> aMapLocationModelProvider,
            Provider<LocationNetApi> apiProvider,
            Provider<DataCache> dataCacheProvider) {
        this.locationPresenterMembersInjector = locationPresenterMembersInjector;
        this.locationViewProvider = locationViewProvider;
        this.locationModelProvider = locationModelProvider;
        this.aMapLocationModelProvider = aMapLocationModelProvider;
        this.apiProvider = apiProvider;
        this.dataCacheProvider = dataCacheProvider;
    }

    @Override
    public LocationPresenter get() {
        // injectMembers runs the injector on the new instance and returns that instance, so setup
        // done there already sees every constructor argument.
        return MembersInjectors.injectMembers(
                locationPresenterMembersInjector,
                new LocationPresenter(
                        locationViewProvider.get(),
                        locationModelProvider.get(),
                        aMapLocationModelProvider.get(),
                        apiProvider.get(),
                        dataCacheProvider.get()));
    }

    /**
     * Takes the same arguments in the same order as the constructor; nothing is checked for null
     * here, so a missing provider only fails when get is called.
     */
    public static Factory<LocationPresenter> create(
            MembersInjector<LocationPresenter> locationPresenterMembersInjector,
            Provider<LocationContract.View> locationViewProvider,
            Provider<LocationModel> locationModelProvider,
            Provider<AMapLocationModel> aMapLocationModelProvider,
            Provider<LocationNetApi> apiProvider,
            Provider<DataCache> dataCacheProvider) {
        return new LocationPresenter_Factory(locationPresenterMembersInjector, locationViewProvider,
                locationModelProvider, aMapLocationModelProvider, apiProvider, dataCacheProvider);
    }
}
