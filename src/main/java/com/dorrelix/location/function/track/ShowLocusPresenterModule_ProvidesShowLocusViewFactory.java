/*
 * Factory for ShowLocusContract.View. Each get delegates to the module's provides method and turns
 * a null view into an exception with a fixed message, so null never reaches the presenter's
 * constructor.
 */
package com.dorrelix.location.function.track;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShowLocusPresenterModule_ProvidesShowLocusViewFactory implements Factory<ShowLocusContract.View> {
    private final ShowLocusPresenterModule module;

    public ShowLocusPresenterModule_ProvidesShowLocusViewFactory(ShowLocusPresenterModule module) {
        this.module = module;
    }

    @Override
    public ShowLocusContract.View get() {
        return Preconditions.checkNotNull(
                module.providesShowLocusView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ShowLocusContract.View> create(ShowLocusPresenterModule module) {
        return new ShowLocusPresenterModule_ProvidesShowLocusViewFactory(module);
    }
}
