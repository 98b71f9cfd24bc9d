/*
 * Sends the watch SMS requests through JokeNetApi for the device and user held in DataCache, each
 * run through RxHelper with the lifecycle provider. getDeviceSms passes the fetched list to the
 * view, and delDeviceSms hands the caller's position back on success. readSms marks the SMS object
 * read in place once the server accepts. Only onSuccess is overridden, so a failed request
 * produces no view callback here.
 */
package com.midezo.deviceinfo.activity.device_sms;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.SmsResponse;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 手表短信页的 presenter：每次请求都从 DataCache 取当前用户与设备。
 */
public class DeviceSmsPresenter extends RxBasePresenter<DeviceSmsContract.IView, ActivityEvent> implements DeviceSmsContract.IPresenter {
    /** 一次取回的短信条数 */
    private static final String PAGE_SIZE = "100";
    /**
     * Only page 1 is ever requested.
     */
    private static final String FIRST_PAGE = "1";

    private JokeNetApi mNetApi;
    private DataCache mDataCache;
    private DaoSession mDaoSession;

    @Inject
    public DeviceSmsPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider, RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache dataCache, DaoSession daoSession) {
        super(view, lifecycleProvider, rxHelper);
        this.mNetApi = netApi;
        this.mDataCache = dataCache;
        this.mDaoSession = daoSession;
    }

    /**
     * Both hooks are left empty; requests rely on the lifecycle provider given to RxHelper rather
     * than on them.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void getDeviceSms() {
        // DataCache must already hold a device and a user. A null one throws a
        // NullPointerException here, before any request is sent.
        mRxHelper.getFlowable(mNetApi.getDeviceSms(mDataCache.getDevice().getImei(), PAGE_SIZE, FIRST_PAGE,
                mDataCache.getUser().getAccesstoken(), mDataCache.getUser().getOpenid()), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<SmsResponse>() {
                    @Override
                    public void onSuccess(SmsResponse response) {
                        // A null data field becomes an empty list, so the view shows its empty
                        // state instead of failing.
                        mView.onSmsList(response.getData() == null ? new ArrayList<>() : response.getData());
                    }
                });
    }

    @Override
    public void delDeviceSms(final int position, String id) {
        mRxHelper.getFlowable(mNetApi.delDeviceSms(mDataCache.getDevice().getImei(), mDataCache.getUser().getAccesstoken(),
                id, mDataCache.getUser().getOpenid()), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // position is the final parameter captured by this callback and is
                        // returned exactly as received.
                        mView.onDelSuccess(position);
                    }
                });
    }

    @Override
    public void readSms(final SmsResponse.SMS sms) {
        mRxHelper.getFlowable(mNetApi.readSms(mDataCache.getDevice().getImei(), mDataCache.getUser().getAccesstoken(),
                sms.getId(), mDataCache.getUser().getOpenid()), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // This changes the same SMS object the caller passed, so no view callback
                        // is needed; the list shows the change on its next redraw.
                        sms.setRead("1");
                    }
                });
    }
}
