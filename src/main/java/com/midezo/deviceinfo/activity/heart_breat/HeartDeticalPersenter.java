/*
 * Handles heart-rate requests for the current device over the network. It can query the latest
 * reading in a time range, ask the device to take a reading now, or change the notice switch and
 * measuring frequency. Each call builds its request from the device IMEI and the user's openid and
 * access token held in mDataCache. The request runs on an IO thread and its result is delivered on
 * the main thread. On success the view is called only if mView is not null. Failures and errors
 * are passed straight to ResponseSubscriber's own handling.
 */
package com.midezo.deviceinfo.activity.heart_breat;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.TempOrHeartResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class HeartDeticalPersenter extends RxBasePresenter<HeartDeticalContract.IView, ActivityEvent>
        implements HeartDeticalContract.IPresenter {
    private JokeNetApi mNetApi;
    private DeviceInfo mDeviceInfo;
    private SpHelper mSpHelper;
    private DataCache mDataCache;
    private DaoSession mDaoSession;

    /**
     * View, lifecycle and rx helper go to the base presenter, which supplies the mView field used
     * in the callbacks below.
     */
    @Inject
    public HeartDeticalPersenter(IBaseView iBaseView, LifecycleProvider<ActivityEvent> lifecycle,
                                 RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache mDataCache, DaoSession mDaoSession) {
        super(iBaseView, lifecycle, rxHelper);
        this.mNetApi = netApi;
        this.mDaoSession = mDaoSession;
        this.mDataCache = mDataCache;

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * 查询最新一次的心跳
     */
    @Override
    public void queryLastHeart(String startTime, String endTime) {
        // startTime and endTime are forwarded unchanged. The whole response object goes to
        // showLastHeart, so any reading is picked out by the view, not here.
        mNetApi.getLastHeartOrTemperature(mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken(), startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<TempOrHeartResponse>() {
                    @Override
                    public void onSuccess(TempOrHeartResponse response) {
                        if (mView != null) {
                            mView.showLastHeart(response);
                        }
                    }

                    // These error and failure overrides only call through, so behaviour is exactly
                    // ResponseSubscriber's.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onFailure(TempOrHeartResponse response) {
                        super.onFailure(response);
                    }
                });
    }

    @Override
    public void cmdGetHeart(String type) {
        // type is forwarded as given, and the last argument is always the literal "-1" for this
        // request. On success no response data reaches the view; only cmdGetHeartSuccess is
        // called.
        mNetApi.cmdGetHeartOrTemperature(mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken(), type, "-1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<TempOrHeartResponse>() {
                    @Override
                    public void onSuccess(TempOrHeartResponse response) {
                        if (mView != null) {
                            mView.cmdGetHeartSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onFailure(TempOrHeartResponse response) {
                        super.onFailure(response);
                    }
                });
    }

    /**
     * 设置开关和频次
     */
    @Override
    public void setSwitchOrFrequency(String isNotice, Integer type1, String type, int viewType) {
        // isNotice, type1 and type go into the request unchanged. viewType is never sent; it is
        // only passed back to viewSetSwitchOrFreSuccess so the view can tell which control the
        // change came from.
        mNetApi.setGetHeartOrTemperature(mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken(), isNotice, type1, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) {
                            mView.viewSetSwitchOrFreSuccess(viewType);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        super.onFailure(response);
                    }
                });
    }

}
