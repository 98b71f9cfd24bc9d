/*
 * Supplies the AMapLocationClient that LocationPresenterModule builds, for injection through the
 * Factory interface. Each get asks the module again and throws a NullPointerException with the
 * shown message if the module returns null; create is a static shorthand for the constructor.
 */
package com.dorrelix.location.function.location;

import com.amap.api.location.AMapLocationClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationPresenterModule_ProvidesAMapLocationClientFactory implements Factory<AMapLocationClient> {
    private final LocationPresenterModule module;

    public LocationPresenterModule_ProvidesAMapLocationClientFactory(LocationPresenterModule module) {
        this.module = module;
    }

    @Override
    public AMapLocationClient get() {
        return Preconditions.checkNotNull(
                module.providesAMapLocationClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AMapLocationClient> create(LocationPresenterModule module) {
        return new LocationPresenterModule_ProvidesAMapLocationClientFactory(module);
    }
}
