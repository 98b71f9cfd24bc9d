package com.dorrelix.location.function.location_correct;

import com.dorrelix.location.retrofit.LocationNetApi;
import com.lk.baselibrary.DataCache;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LocationCorrectModel on every get(); nothing is cached between calls.
 */
public final class LocationCorrectModel_Factory implements Factory<LocationCorrectModel> {
    private final Provider<LocationNetApi> netApiProvider;

    private final Provider<DataCache> dataCacheProvider;

    public LocationCorrectModel_Factory(
            Provider<LocationNetApi> netApiProvider, Provider<DataCache> dataCacheProvider) {
        this.netApiProvider = netApiProvider;
        this.dataCacheProvider = dataCacheProvider;
    }

    @Override
    public LocationCorrectModel get() {
        // Both providers are asked on each call, so each model reads the user stored in DataCache
        // at that moment.
        return new LocationCorrectModel(netApiProvider.get(), dataCacheProvider.get());
    }

    public static Factory<LocationCorrectModel> create(
            Provider<LocationNetApi> netApiProvider, Provider<DataCache> dataCacheProvider) {
        return new LocationCorrectModel_Factory(netApiProvider, dataCacheProvider);
    }

    /**
     * This method is used by the components to inject the factory methods.
     * You should only use this factory if you really need to call this method directly.
     * Otherwise use {@link #create(Provider, Provider)} instead.
     */

    public static LocationCorrectModel newLocationCorrectModel(
            LocationNetApi netApi, DataCache dataCache) {
        // Takes ready instances instead of providers, so the caller decides which objects are
        // used.
        return new LocationCorrectModel(netApi, dataCache);
    }
}
