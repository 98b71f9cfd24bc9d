/*
 * Holds the seven providers for DialPresenter's constructor plus a members injector, all fixed at
 * creation. get() reads the providers in constructor order, builds the presenter, then lets the
 * injector fill its members before returning the same object.
 */
package com.midezo.adddevice.activity.watch_faces;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.midezo.adddevice.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.utils.SpHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new DialPresenter on every get(), with nothing cached. Each provider is queried once
 * per call.
 */
public final class DialPresenter_Factory implements Factory<DialPresenter> {
    private final MembersInjector<DialPresenter> dialPresenterMembersInjector;
    /**
     * Read afresh on each get(), so later presenters receive whatever view the provider holds at
     * that moment.
     */
    private final Provider<IBaseView> viewProvider;
    private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;
    /**
     * RxHelper is the third constructor argument here, ahead of JokeNetApi, as in the QR presenter
     * and unlike RegisterPresenter.
     */
    private final Provider<RxHelper<ActivityEvent>> rxUtilsProvider;
    /**
     * The network API handed to DialPresenter; the factory does not cache it, so any sharing
     * depends on the provider it was given.
     */
    private final Provider<JokeNetApi> apiProvider;
    private final Provider<DaoSession> daoSessionProvider;
    private final Provider<SpHelper> spHelperProvider;
    /**
     * DataCache comes last; adding a constructor parameter means updating this field list, the
     * constructor, get() and create() together.
     */
    private final Provider<DataCache> dataCacheProvider;

    /**
     * Stores the providers without calling them; a null provider is not rejected here and fails
     * only inside get().
     */
    public DialPresenter_Factory(MembersInjector<DialPresenter> dialPresenterMembersInjector, Provider<IBaseView> viewProvider, Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider, Provider<RxHelper<ActivityEvent>> rxUtilsProvider, Provider<JokeNetApi> apiProvider, Provider<DaoSession> daoSessionProvider, Provider<SpHelper> spHelperProvider, Provider<DataCache> dataCacheProvider) {
        this.dialPresenterMembersInjector = dialPresenterMembersInjector;
        this.viewProvider = viewProvider;
        this.activityLifecycleProvider = activityLifecycleProvider;
        this.rxUtilsProvider = rxUtilsProvider;
        this.apiProvider = apiProvider;
        this.daoSessionProvider = daoSessionProvider;
        this.spHelperProvider = spHelperProvider;
        this.dataCacheProvider = dataCacheProvider;
    }

    @Override
    public DialPresenter get() {
        // The argument order must match DialPresenter's constructor exactly. Field and method
        // injection from the members injector runs after construction, so injected members are not
        // yet set inside the constructor.
        return MembersInjectors.injectMembers(dialPresenterMembersInjector, new DialPresenter(viewProvider.get(), activityLifecycleProvider.get(), rxUtilsProvider.get(), apiProvider.get(), daoSessionProvider.get(), spHelperProvider.get(), dataCacheProvider.get()));
    }

    /**
     * Static entry point; it only wraps the given providers in a new factory.
     */
    public static Factory<DialPresenter> create(MembersInjector<DialPresenter> dialPresenterMembersInjector, Provider<IBaseView> viewProvider, Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider, Provider<RxHelper<ActivityEvent>> rxUtilsProvider, Provider<JokeNetApi> apiProvider, Provider<DaoSession> daoSessionProvider, Provider<SpHelper> spHelperProvider, Provider<DataCache> dataCacheProvider) {
        // Equivalent to calling the constructor; component code wires factories through methods
        // like this, as DaggerRegisterComponent does with RegisterPresenter_Factory.
        return new DialPresenter_Factory(dialPresenterMembersInjector, viewProvider, activityLifecycleProvider, rxUtilsProvider, apiProvider, daoSessionProvider, spHelperProvider, dataCacheProvider);
    }
}
