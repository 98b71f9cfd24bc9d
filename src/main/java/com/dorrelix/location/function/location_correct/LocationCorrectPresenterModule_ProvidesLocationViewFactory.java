package com.dorrelix.location.function.location_correct;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view held by LocationCorrectPresenterModule to anything that depends on it.
 */
public final class LocationCorrectPresenterModule_ProvidesLocationViewFactory
        implements Factory<LocationCorrectContract.View> {
    private final LocationCorrectPresenterModule module;

    public LocationCorrectPresenterModule_ProvidesLocationViewFactory(
            LocationCorrectPresenterModule module) {
        this.module = module;
    }

    @Override
    public LocationCorrectContract.View get() {
        // A null view fails here with a NullPointerException carrying this message, because the
        // provides method is not marked @Nullable.
        return Preconditions.checkNotNull(
                module.providesLocationView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocationCorrectContract.View> create(
            LocationCorrectPresenterModule module) {
        return new LocationCorrectPresenterModule_ProvidesLocationViewFactory(module);
    }

    /**
     * This method is used by the components to inject the factory methods.
     * You should only use this factory if you really need to call this method directly.
     * Otherwise use {@link #create(LocationCorrectPresenterModule)} instead.
     */

    public static LocationCorrectContract.View proxyProvidesLocationView(
            LocationCorrectPresenterModule instance) {
        // Returns the module's view directly, without the null check that get() performs.
        return instance.providesLocationView();
    }
}
