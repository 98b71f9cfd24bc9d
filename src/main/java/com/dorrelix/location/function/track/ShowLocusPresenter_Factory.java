/*
 * Builds a new ShowLocusPresenter on every get. It asks each of the four providers for a value and
 * passes them to the constructor in the order view, API, lifecycle, cache. It then runs the
 * members injector on the new object; with ShowLocusPresenter_MembersInjector, that step calls
 * setupListeners, which is what hands the presenter to its view. A presenter made with new alone
 * skips that step. create is a static shortcut to the constructor.
 */
package com.dorrelix.location.function.track;

import com.dorrelix.location.retrofit.LocationNetApi;
import com.lk.baselibrary.DataCache;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShowLocusPresenter_Factory implements Factory<ShowLocusPresenter> {
    private final MembersInjector<ShowLocusPresenter> showLocusPresenterMembersInjector;

    private final Provider<ShowLocusContract.View> viewProvider;

    private final Provider<LocationNetApi> netApiProvider;

    /**
     * Supplies the fragment lifecycle that the presenter binds each of its requests to.
     */
    private final Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider;

    private final Provider<DataCache> dataCacheProvider;

    public ShowLocusPresenter_Factory(
            MembersInjector<ShowLocusPresenter> showLocusPresenterMembersInjector,
            Provider<ShowLocusContract.View> viewProvider,
            Provider<LocationNetApi> netApiProvider,
            Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider,
            Provider<DataCache> dataCacheProvider) {
        this.showLocusPresenterMembersInjector = showLocusPresenterMembersInjector;
        this.viewProvider = viewProvider;
        this.netApiProvider = netApiProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.dataCacheProvider = dataCacheProvider;
    }

    @Override
    public ShowLocusPresenter get() {
        // MembersInjectors.injectMembers returns the same instance after injecting it, so the
        // caller gets the fully wired presenter.
        return MembersInjectors.injectMembers(
                showLocusPresenterMembersInjector,
                new ShowLocusPresenter(viewProvider.get(), netApiProvider.get(), lifecycleProvider.get(), dataCacheProvider.get()));
    }

    public static Factory<ShowLocusPresenter> create(
            MembersInjector<ShowLocusPresenter> showLocusPresenterMembersInjector,
            Provider<ShowLocusContract.View> viewProvider,
            Provider<LocationNetApi> netApiProvider,
            Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider,
            Provider<DataCache> dataCacheProvider) {
        return new ShowLocusPresenter_Factory(
                showLocusPresenterMembersInjector, viewProvider, netApiProvider, lifecycleProvider, dataCacheProvider);
    }
}
