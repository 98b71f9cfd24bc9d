/*
 * Dagger members injector that fills three fields of LocationFragment, its presenter, data cache
 * and GreenDao manager, from providers. The fields are written directly, so they must be visible
 * from this package rather than private.
 */
package com.dorrelix.location.function.location;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationFragment_MembersInjector implements MembersInjector<LocationFragment> {
    private final Provider<LocationPresenter> mPresenterProvider;

    private final Provider<DataCache> mDataCacheProvider;

    private final Provider<GreenDaoManager> mGreenDaoManagerProvider;

    public LocationFragment_MembersInjector(
            Provider<LocationPresenter> mPresenterProvider,
            Provider<DataCache> mDataCacheProvider,
            Provider<GreenDaoManager> mGreenDaoManagerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mDataCacheProvider = mDataCacheProvider;
        this.mGreenDaoManagerProvider = mGreenDaoManagerProvider;
    }

    /**
     * Static factory that the component uses.
     */
    public static MembersInjector<LocationFragment> create(
            Provider<LocationPresenter> mPresenterProvider,
            Provider<DataCache> mDataCacheProvider,
            Provider<GreenDaoManager> mGreenDaoManagerProvider) {
        return new LocationFragment_MembersInjector(mPresenterProvider, mDataCacheProvider, mGreenDaoManagerProvider);
    }

    @Override
    public void injectMembers(LocationFragment instance) {
        // Fails fast on a null fragment, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get on every provider; with the component's unscoped presenter
        // provider, each call builds a new presenter.
        instance.mPresenter = mPresenterProvider.get();
        instance.mDataCache = mDataCacheProvider.get();
        instance.mGreenDaoManager = mGreenDaoManagerProvider.get();
    }
}
