/*
 * Talks to the server for the monitor screen. Both requests take the device IMEI and the user's
 * openid and access token from DataCache. RxHelper binds each request to the activity lifecycle;
 * it runs on the io scheduler and delivers on the main thread, where onSuccess reports to the
 * view. The lifecycle hooks are empty, so nothing loads until the activity calls getMonitorPhone.
 */
package com.midezo.deviceinfo.activity.monitor_watch;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.MonitorRespones;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Reads the last monitoring number and starts monitoring (operation opMonitor=1, opMonitorPhone).
 */
public class MonitorPresenter extends RxBasePresenter<MonitorContract.IView, ActivityEvent>
        implements MonitorContract.IPresenter {

    private JokeNetApi mNetApi;
    private DataCache mDataCache;

    @Inject
    public MonitorPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
                            RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache dataCache) {
        super(view, lifecycleProvider, rxHelper);
        this.mNetApi = netApi;
        this.mDataCache = dataCache;
    }

    @Override
    public void getMonitorPhone() {
        // DataCache must already hold a device and a user, since a null from getDevice or getUser
        // throws before any request is built.
        mRxHelper.getFlowable(mNetApi.getMonitorPhone(mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<MonitorRespones>() {
                    @Override
                    public void onSuccess(MonitorRespones response) {
                        // 没有设置过时用自己的手机号
                        String phone = response.getOpMonitorPhone();
                        // A null or empty stored number falls back to the user's own phone. A
                        // value of only spaces is not empty, so it is shown as is.
                        mView.showMonitorPhone(phone == null || phone.isEmpty() ? mDataCache.getUser().getPhone() : phone);
                    }
                });
    }

    @Override
    public void monitorDevice(String phone) {
        // Unlike the read, this call also sends the vendor. The number passed is the one typed in,
        // not the stored one.
        mRxHelper.getFlowable(mNetApi.monitorDevice(mDataCache.getDevice().getVendor(), mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), 1, phone), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Only the success path reaches the view here; nothing in this method
                        // calls the view when the request fails.
                        mView.monitorSuccess();
                    }
                });
    }

    /**
     * Left empty, so the stored number is fetched only when the activity asks for it.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
