/*
 * Presenter for the SMS detail screen. Its constructor passes the view, lifecycle and rx helper up
 * to RxBasePresenter and keeps the network api, DAO session and data cache in private fields. Its
 * start and stop hooks do nothing.
 */
package com.midezo.deviceinfo.activity.device_sms_detail;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

public class DeviceSmsDetailPresenter extends RxBasePresenter<DeviceSmsDetailContract.IView, ActivityEvent> implements DeviceSmsDetailContract.IPresenter {
    private JokeNetApi netApi;
    private DaoSession mDaoSession;
    private DataCache mDataCache;

    @Inject
    public DeviceSmsDetailPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider, RxHelper<ActivityEvent> rxUtils, JokeNetApi netApi, DataCache dataCache, DaoSession daoSession) {
        super(view, lifecycleProvider, rxUtils);
        this.netApi = netApi;
        this.mDaoSession = daoSession;
        this.mDataCache = dataCache;
    }


    /**
     * Both hooks are empty, so nothing is started or released with the screen's lifecycle here.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

}
