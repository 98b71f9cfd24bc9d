/*
 * Fills the mLocusPresenter and cache fields of a ShowLocusActivity from two providers. Each
 * injectMembers call pulls a fresh value from each provider and assigns it directly, so both
 * fields must stay reachable from this package, and whether two calls share objects depends on the
 * providers themselves.
 */
package com.dorrelix.location.function.track;

import com.lk.baselibrary.DataCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowLocusActivity_MembersInjector implements MembersInjector<ShowLocusActivity> {
    private final Provider<ShowLocusPresenter> mLocusPresenterProvider;

    private final Provider<DataCache> cacheProvider;

    public ShowLocusActivity_MembersInjector(
            Provider<ShowLocusPresenter> mLocusPresenterProvider, Provider<DataCache> cacheProvider) {
        this.mLocusPresenterProvider = mLocusPresenterProvider;
        this.cacheProvider = cacheProvider;
    }

    public static MembersInjector<ShowLocusActivity> create(
            Provider<ShowLocusPresenter> mLocusPresenterProvider, Provider<DataCache> cacheProvider) {
        return new ShowLocusActivity_MembersInjector(mLocusPresenterProvider, cacheProvider);
    }

    @Override
    public void injectMembers(ShowLocusActivity instance) {
        // Rejects null up front so the failure names its cause instead of surfacing as a bare
        // field access.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mLocusPresenter = mLocusPresenterProvider.get();
        instance.cache = cacheProvider.get();
    }
}
