/*
 * Dagger factory that builds a new LocationModel on every get from four providers: the net API, a
 * fragment lifecycle provider, the zone DAO and the data cache.
 */
package com.dorrelix.location.function.location;

import com.dorrelix.location.dao.gen.RailsDao;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.lk.baselibrary.DataCache;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationModel_Factory implements Factory<LocationModel> {
    private final Provider<LocationNetApi> netApiProvider;

    private final Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider;

    private final Provider<RailsDao> railsDaoProvider;

    private final Provider<DataCache> dataCacheProvider;

    /**
     * Only stores the providers; nothing is resolved until get, so the order in which the
     * component creates providers does not matter here.
     */
    public LocationModel_Factory(
            Provider<LocationNetApi> netApiProvider,
            Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider,
            Provider<RailsDao> railsDaoProvider,
            Provider<DataCache> dataCacheProvider) {
        this.netApiProvider = netApiProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.railsDaoProvider = railsDaoProvider;
        this.dataCacheProvider = dataCacheProvider;
    }

    @Override
    public LocationModel get() {
        // Arguments follow LocationModel's injectable constructor, in the order API, lifecycle,
        // DAO, cache, and the providers are called in that order.
        return new LocationModel(
                netApiProvider.get(), lifecycleProvider.get(), railsDaoProvider.get(), dataCacheProvider.get());
    }

    public static Factory<LocationModel> create(
            Provider<LocationNetApi> netApiProvider,
            Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider,
            Provider<RailsDao> railsDaoProvider,
            Provider<DataCache> dataCacheProvider) {
        // Used by DaggerLocationComponent.initialize.
        return new LocationModel_Factory(netApiProvider, lifecycleProvider, railsDaoProvider, dataCacheProvider);
    }
}
