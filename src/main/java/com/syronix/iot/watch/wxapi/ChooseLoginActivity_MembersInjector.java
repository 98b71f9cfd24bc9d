/*
 * Fills a ChooseLoginActivity's injected fields from three Dagger providers: the presenter is set
 * through the base activity's injector, then the database manager and data cache are set straight
 * from their providers. DaggerWXEnptyComponent builds one instance with create and calls
 * injectMembers from its inject method.
 */
package com.syronix.iot.watch.wxapi;

import com.midezo.adddevice.base.mvp.BasePresenterActivity_MembersInjector;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseLoginActivity_MembersInjector implements MembersInjector<ChooseLoginActivity> {
    private final Provider<WXEntryPresenter> mPresenterProvider;

    private final Provider<GreenDaoManager> greenDaoManagerProvider;

    private final Provider<DataCache> dataCacheProvider;

    public ChooseLoginActivity_MembersInjector(Provider<WXEntryPresenter> mPresenterProvider, Provider<GreenDaoManager> greenDaoManagerProvider, Provider<DataCache> dataCacheProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.greenDaoManagerProvider = greenDaoManagerProvider;
        this.dataCacheProvider = dataCacheProvider;
    }

    public static MembersInjector<ChooseLoginActivity> create(Provider<WXEntryPresenter> mPresenterProvider, Provider<GreenDaoManager> greenDaoManagerProvider, Provider<DataCache> dataCacheProvider) {
        return new ChooseLoginActivity_MembersInjector(mPresenterProvider, greenDaoManagerProvider, dataCacheProvider);
    }

    @Override
    public void injectMembers(ChooseLoginActivity instance) {
        // A null target fails with NullPointerException before any provider is queried, so no
        // provider does any work for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The presenter field belongs to BasePresenterActivity, so it is set through that
            // class's helper, which receives the provider itself rather than a value.
            BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
            instance.greenDaoManager = greenDaoManagerProvider.get();
            instance.dataCache = dataCacheProvider.get();
        }
    }

    /**
     * These let a caller inject one field at a time; each call asks the provider again.
     */
    public static void injectGreenDaoManager(ChooseLoginActivity instance, Provider<GreenDaoManager> greenDaoManagerProvider) {
        instance.greenDaoManager = greenDaoManagerProvider.get();
    }

    public static void injectDataCache(ChooseLoginActivity instance, Provider<DataCache> dataCacheProvider) {
        instance.dataCache = dataCacheProvider.get();
    }
}
