/*
 * Turns the video call screen's requests into network calls and reports each outcome back to the
 * view. Every request reads the signed-in user's openid and access token from the data cache. It
 * wraps the API call through the Rx helper together with the activity lifecycle provider, then
 * subscribes a response handler whose callbacks map success, failure and error onto view
 * callbacks. The presenter keeps no per-call state, so the requests do not depend on each other's
 * order.
 */
package com.midezo.deviceinfo.activity.video_call.agora;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.MissCallResponse;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

/**
 * mView, mRxHelper and mLifecycleProvider used below are not declared here and come from the base
 * presenter.
 */
public class AgoraVideoPresenter extends RxBasePresenter<AgoraVideoContract.IView, ActivityEvent> implements AgoraVideoContract.IPresenter {

    private JokeNetApi netApi;
    private DaoSession mDaoSession;
    private DataCache mDataCache;

    /**
     * The view, lifecycle provider and Rx helper go to the base class; the API, data cache and DAO
     * session are kept on this instance.
     */
    @Inject
    public AgoraVideoPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider, RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache mDataCache, DaoSession mDaoSession) {
        super(view, lifecycleProvider, rxHelper);
        this.netApi = netApi;
        this.mDaoSession = mDaoSession;
        this.mDataCache = mDataCache;
    }

    /**
     * Nothing starts with the screen; work happens only when the view calls the request methods
     * below.
     */
    @Override
    public void onStart() {

    }

    /**
     * CheckResult is suppressed because the subscriber returned by subscribeWith is not kept.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getMissedCall(String imei) {
        // The request is built from the cached user's openid and access token; if the cache
        // returned no user, this line would throw before any request is sent.
        mRxHelper.getFlowable(netApi.getMissedCall(mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<MissCallResponse>() {
                    @Override
                    public void onSuccess(MissCallResponse missCallResponse) {
                        // A response counts as a missed call only when its code is 0 and its imei
                        // is non-empty; e.g. code 0 with an empty imei goes to
                        // onGetMissedCallFail.
                        if(missCallResponse.getCode() == 0 && !TextUtils.isEmpty(missCallResponse.getImei())){
                            // The response's name, imei, video id, height and width fill the
                            // view's five parameters in that order.
                            mView.onGetMissedCallSuccess(missCallResponse.getName(), missCallResponse.getImei(), missCallResponse.getVideo_id(), missCallResponse.getHeight(), missCallResponse.getWidth());
                        }else{
                            mView.onGetMissedCallFail();
                        }
                    }

                    // Each of the three overridden failure paths (failure response, thrown error,
                    // failed response) ends in onGetMissedCallFail.
                    @Override
                    public void onFailure(MissCallResponse missCallResponse) {
                        super.onFailure(missCallResponse);
                        mView.onGetMissedCallFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onGetMissedCallFail();
                    }

                    @Override
                    public void onFail(MissCallResponse missCallResponse) {
                        mView.onGetMissedCallFail();
                    }
                });
    }

    /**
     * Sends the same request as getMissedCall but reports only the name; a response that does not
     * match gets no view callback, and errors get only the base subscriber's handling.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getMissedCallNick(String imei) {
        mRxHelper.getFlowable(netApi.getMissedCall(mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<MissCallResponse>() {
                    @Override
                    public void onSuccess(MissCallResponse missCallResponse) {
                        if(missCallResponse.getCode() == 0 && !TextUtils.isEmpty(missCallResponse.getImei())){
                            mView.onGetMissedCallNickSuccess(missCallResponse.getName());
                        }
                    }

                    @Override
                    public void onFailure(MissCallResponse missCallResponse) {
                        super.onFailure(missCallResponse);
                    }
                });
    }

    /**
     * Reports the hang-up with the cached device imei, the user's credentials, the given status
     * and the given user id.
     */
    @SuppressLint("CheckResult")
    @Override
    public void hungupVideoCall(String userid, int status) {
        mRxHelper.getFlowable(netApi.hungupVideoCall(mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), status, userid), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {

                    // Success and all three failure paths call onHungupCompleted alike, so the
                    // view goes on the same way whatever the server answers.
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mView.onHungupCompleted();
                    }

                    @Override
                    public void onFailure(BaseResponse baseResponse) {
                        super.onFailure(baseResponse);
                        mView.onHungupCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onHungupCompleted();
                    }

                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        mView.onHungupCompleted();
                    }

                    // Defers to the base handling; completion adds no view callback of its own.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });
    }

    /**
     * Success calls onGetHungUpSuccess, and a failure response passes its message to
     * onGetHungUpFail; thrown errors and onFail get only the base subscriber's handling.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getCallIsHungUp(String userid) {
        mRxHelper.getFlowable(netApi.getCallIsHungUp(mDataCache.getUser().getOpenid(), userid, mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mView.onGetHungUpSuccess();
                    }

                    @Override
                    public void onFailure(BaseResponse baseResponse) {
                        super.onFailure(baseResponse);
                        mView.onGetHungUpFail(baseResponse.getMsg());
                    }
                });
    }

    /**
     * Nothing to release, since the presenter keeps no subscriptions of its own.
     */
    @Override
    public void onStop() {

    }
}
