/*
 * The seven constructor providers and the members injector are fixed when the factory is made.
 * Each get() fetches from every provider, calls the QrCodePresenter constructor and passes the new
 * object through the injector before returning it.
 */
package com.midezo.adddevice.activity.qr_code;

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
 * Builds a new QrCodePresenter on every get(), with nothing cached. Each provider is queried once
 * per call.
 */
public final class QrCodePresenter_Factory implements Factory<QrCodePresenter> {
    /**
     * Whatever this injector sets is applied to the constructed presenter, and get() returns that
     * same instance.
     */
    private final MembersInjector<QrCodePresenter> qrCodePresenterMembersInjector;
    private final Provider<IBaseView> viewProvider;
    /**
     * Becomes the lifecycle passed, together with the view and RxHelper, to the presenter's base
     * class.
     */
    private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;
    /**
     * RxHelper is the third constructor argument of QrCodePresenter, ahead of the API;
     * RegisterPresenter's factory uses the opposite order.
     */
    private final Provider<RxHelper<ActivityEvent>> rxUtilsProvider;
    /**
     * The API whose queryDeviceManager call the presenter makes for each lookup.
     */
    private final Provider<JokeNetApi> apiProvider;
    private final Provider<DaoSession> daoSessionProvider;
    private final Provider<SpHelper> spHelperProvider;
    /**
     * Source of the current user, whose openid the presenter sends with each lookup.
     */
    private final Provider<DataCache> dataCacheProvider;

    /**
     * Only stores the providers; no dependency is fetched until get() runs, so creating the
     * factory builds nothing.
     */
    public QrCodePresenter_Factory(MembersInjector<QrCodePresenter> qrCodePresenterMembersInjector, Provider<IBaseView> viewProvider, Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider, Provider<RxHelper<ActivityEvent>> rxUtilsProvider, Provider<JokeNetApi> apiProvider, Provider<DaoSession> daoSessionProvider, Provider<SpHelper> spHelperProvider, Provider<DataCache> dataCacheProvider) {
        this.qrCodePresenterMembersInjector = qrCodePresenterMembersInjector;
        this.viewProvider = viewProvider;
        this.activityLifecycleProvider = activityLifecycleProvider;
        this.rxUtilsProvider = rxUtilsProvider;
        this.apiProvider = apiProvider;
        this.daoSessionProvider = daoSessionProvider;
        this.spHelperProvider = spHelperProvider;
        this.dataCacheProvider = dataCacheProvider;
    }

    @Override
    public QrCodePresenter get() {
        // The argument order must match QrCodePresenter's constructor exactly. Field and method
        // injection from the members injector runs after construction, so injected members are not
        // yet set inside the constructor.
        return MembersInjectors.injectMembers(qrCodePresenterMembersInjector, new QrCodePresenter(viewProvider.get(), activityLifecycleProvider.get(), rxUtilsProvider.get(), apiProvider.get(), daoSessionProvider.get(), spHelperProvider.get(), dataCacheProvider.get()));
    }

    /**
     * Static entry point; it only wraps the given providers in a new factory.
     */
    public static Factory<QrCodePresenter> create(MembersInjector<QrCodePresenter> qrCodePresenterMembersInjector, Provider<IBaseView> viewProvider, Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider, Provider<RxHelper<ActivityEvent>> rxUtilsProvider, Provider<JokeNetApi> apiProvider, Provider<DaoSession> daoSessionProvider, Provider<SpHelper> spHelperProvider, Provider<DataCache> dataCacheProvider) {
        // Equivalent to the constructor; component initializers, such as DaggerRegisterComponent's
        // for its own presenter, wire factories through methods like this.
        return new QrCodePresenter_Factory(qrCodePresenterMembersInjector, viewProvider, activityLifecycleProvider, rxUtilsProvider, apiProvider, daoSessionProvider, spHelperProvider, dataCacheProvider);
    }
}
