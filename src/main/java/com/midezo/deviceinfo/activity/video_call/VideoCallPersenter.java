/*
 * Handles the video call screen's network work. Each request method builds a JokeNetApi call from
 * the cached device's imei and the user's openid and access token, runs it on the io scheduler
 * bound to the activity lifecycle, and delivers the result on the main thread to the matching view
 * method. DataCache must already hold a device and a user before any request method runs. A
 * duration upload that fails with a timeout or an unknown host on a device whose supportVideoCall
 * is 4 drops the pending call data from the stored device record. If a recall was asked for, it
 * then starts a new account request.
 */
package com.midezo.deviceinfo.activity.video_call;

import android.annotation.SuppressLint;
import android.util.Log;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.ReNewResponse;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.utils.DeviceUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.inject.Inject;

public class VideoCallPersenter extends RxBasePresenter<VideoCallContract.IView, ActivityEvent> implements VideoCallContract.IPresenter {


    private JokeNetApi netApi;
    private DataCache mDataCache;
    private DaoSession mDaoSession;

    /**
     * All collaborators come from injection: the view, lifecycle provider and rx helper go to the
     * base presenter, and the rest is kept here for building requests.
     */
    @Inject
    public VideoCallPersenter(IBaseView iBaseView, LifecycleProvider<ActivityEvent> lifecycleProvider, RxHelper<ActivityEvent> rxHelper, JokeNetApi jokeNetApi, DataCache dataCache, DaoSession daoSession) {
        super(iBaseView, lifecycleProvider, rxHelper);
        this.netApi = jokeNetApi;
        this.mDaoSession = daoSession;
        this.mDataCache = dataCache;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        if (mView.getProvider() != 1) {
            mView.getProvider();
        }
    }

    @Override
    public void renew() {
        // Only success is overridden, so failures and errors get ResponseSubscriber's default
        // handling.
        mRxHelper.getFlowable(netApi.getReNewMessages(mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<ReNewResponse>() {
                    @Override
                    public void onSuccess(ReNewResponse response) {
                        mView.showReNewMessage(response);
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void requestJuPhoonAccount(int provider) {
        Log.d("JCCLIENTLOG", "=============》+++++++++++++++++开始发起菊风视频请求");
        // Argument order differs between endpoints: here the access token precedes openid, while
        // renew and getVideoFamilies pass openid first. The app's own device id is also sent
        // alongside the cached imei.
        mRxHelper.getFlowable(netApi.getJuPhoonVideoCallAccount(mDataCache.getDevice().getImei(), mDataCache.getUser().getAccesstoken(), mDataCache.getUser().getOpenid(), DeviceUtils.getDeviceId(MyApplication.getContext()), provider), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<VideoCallResponse>() {
                    @Override
                    public void onSuccess(VideoCallResponse response) {
                        mView.requestVideoPermissionSuccess(response);
                        Log.d("JCCLIENTLOG", "=============》+++++++++++++++++请求菊风视频成功");
                    }

                    @Override
                    public void onFailure(VideoCallResponse response) {
                        // A 403 shows only the server message as a toast and skips the default
                        // failure handling; every other code goes to the default handling.
                        if (response.getCode() == 403) {
                            mView.showShortToast(response.getMsg());
                        } else {
                            super.onFailure(response);
                        }
                        Log.d("JCCLIENTLOG", "=============》+++++++++++++++++请求菊风视频失败");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("JCCLIENTLOG", "=============》+++++++++++++++++请求菊风视频异常" + e.getClass().getSimpleName());
                        super.onError(e);
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void submitTotalDuration(int duration, boolean isReleaseNotify, String videoId, int used, boolean isReCall, int providerType) {
        // Of the six parameters, only duration, videoId and used are sent; the other three only
        // steer the callbacks below.
        mRxHelper.getFlowable(netApi.pushVideoCallDuration(mDataCache.getDevice().getImei(), mDataCache.getUser().getAccesstoken(), duration, mDataCache.getUser().getOpenid(), videoId, used), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse response) {
                          // The duration shown comes from the argument, not from the response.
                          mView.showPushTotalDuration(duration, isReleaseNotify);
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        super.onFailure(response);
                        // The toast comes after the default failure handling, so both run.
                        mView.showShortToast("上传通话时长失败");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("JCCLIENTLOG", "=============》+++++++++++++++++二次上报时长失败" + e.getClass().getSimpleName());
                        // Only a timeout or an unresolved host takes the discard path, and only
                        // for a device with supportVideoCall 4; any other exception or support
                        // value goes to the default error handling.
                        if (e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
                            if(mDataCache != null &&mDataCache.getDevice().getImei() != null){
                                DeviceInfo deviceInfo = mDataCache.getDevice();
                                if (deviceInfo.getSupportVideoCall() == 4) {
                                    // Zeroes videoTime and waitDuration, clears videoId on the
                                    // device record read from DataCache, and writes that record
                                    // back through the device DAO.
                                    deviceInfo.setVideoTime(0);
                                    deviceInfo.setVideoId(null);
                                    deviceInfo.setWaitDuration(0);
                                    mDaoSession.getDeviceInfoDao().update(deviceInfo);
                                    // Reloads the record by imei purely for logging what was
                                    // stored.
                                    Log.d("JCCLIENTLOG", "=============》+++++++++++++++++丢弃当前视频数据"+mDaoSession.getDeviceInfoDao().load( mDataCache.getDevice().getImei()).toString());
                                    // With isReCall set, the discard is followed by a fresh
                                    // account request for providerType, which calls back into
                                    // requestJuPhoonAccount.
                                    if (isReCall) {
                                        Log.d("JCCLIENTLOG", "=============》+++++++++++++++++丢弃数据 二次拨打" + e.getClass().getSimpleName());
                                        requestJuPhoonAccount(providerType);
                                    }
                                    // Returning skips super.onError, so a discarded upload does
                                    // not reach the default error handling.
                                    return;
                                }
                            }
                        }
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getVideoFamilies() {
        // Same request pattern as renew. A failure gets the default handling and shows nothing
        // extra on the view.
        mRxHelper.getFlowable(netApi.getVideoFamilyList(mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<VideoFamilyResponse>() {
                    @Override
                    public void onSuccess(VideoFamilyResponse response) {
                        mView.showVideoFamilyList(response);
                    }

                    @Override
                    public void onFailure(VideoFamilyResponse response) {
                        super.onFailure(response);
                    }
                });
    }
}
