/*
 * Sends the watch Wi-Fi requests for the screen. getWatchWifi reads the current network name and
 * passes it to showCurrentWifi, getWatchWifiList only triggers a scan, and setWatchWifi sends a
 * name and password and reports success with the requested name. Each request reads the IMEI,
 * access token and openid from DataCache when it is made, runs on the io scheduler, and delivers
 * on the main thread.
 */
package com.midezo.deviceinfo.activity.watch_wifi;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.WiFiResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Reads the watch's Wi-Fi, asks the watch for the networks it sees and sends one to the watch.
 */
public class WatchWifiSettingPresenter extends RxBasePresenter<WatchWifiSettingContract.IView, ActivityEvent>
        implements WatchWifiSettingContract.IPresenter {

    private JokeNetApi mNetApi;
    private DataCache mDataCache;

    @Inject
    public WatchWifiSettingPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
                                     RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache dataCache) {
        super(view, lifecycleProvider, rxHelper);
        this.mNetApi = netApi;
        this.mDataCache = dataCache;
    }

    @Override
    public void getWatchWifi() {
        // The argument order here is IMEI, access token, openid, unlike the alarm presenter's
        // vendor, IMEI, openid, token; keep it matched to each JokeNetApi method.
        mRxHelper.getFlowable(mNetApi.getWatchWifi(mDataCache.getDevice().getImei(), mDataCache.getUser().getAccesstoken(),
                mDataCache.getUser().getOpenid()), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<WiFiResponse>() {
                    @Override
                    public void onSuccess(WiFiResponse response) {
                        mView.showCurrentWifi(response.getName());
                    }
                });
    }

    @Override
    public void getWatchWifiList() {
        mRxHelper.getFlowable(mNetApi.getWatchWifiList(mDataCache.getDevice().getImei(), mDataCache.getUser().getAccesstoken(),
                mDataCache.getUser().getOpenid()), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<WiFiResponse>() {
                    // The response body is not read; the network list reaches the screen through
                    // onWifiListEvent in the activity.
                    @Override
                    public void onSuccess(WiFiResponse response) {
                    }
                });
    }

    /**
     * name is final so the subscriber can pass it to setWifiSuccess after the reply arrives.
     */
    @Override
    public void setWatchWifi(final String name, String password) {
        mRxHelper.getFlowable(mNetApi.setWatchWifi(mDataCache.getDevice().getImei(), mDataCache.getUser().getAccesstoken(),
                mDataCache.getUser().getOpenid(), name, password), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    // Only onSuccess is overridden here, so this code changes the view only when
                    // the request succeeds.
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.setWifiSuccess(name);
                    }
                });
    }

    /**
     * Nothing is loaded on start; the activity requests its data itself in onCreate.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
