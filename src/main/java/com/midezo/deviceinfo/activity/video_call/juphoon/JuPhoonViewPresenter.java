/*
 * Reports a finished call's talk time and wait time to the server and tells the view how it went.
 * The request combines the given IMEI, call id and durations with the logged-in user's access
 * token and openid from DataCache. RxHelper wraps it together with the activity lifecycle
 * provider; it runs on the IO scheduler and delivers on the main thread. Success calls
 * uploadSuccess, and both failure paths call uploadFailed(true).
 */
package com.midezo.deviceinfo.activity.video_call.juphoon;

import android.util.Log;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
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
 * 菊风通话界面的 presenter：通话结束后上报通话时长
 */
public class JuPhoonViewPresenter extends RxBasePresenter<JuPhoonVideoContract.IView, ActivityEvent> implements JuPhoonVideoContract.IPresenter {

    private JokeNetApi netApi;
    private DataCache mDataCache;

    @Inject
    public JuPhoonViewPresenter(IBaseView iBaseView, LifecycleProvider<ActivityEvent> lifecycleProvider, RxHelper<ActivityEvent> rxHelper, JokeNetApi jokeNetApi, DataCache dataCache) {
        super(iBaseView, lifecycleProvider, rxHelper);
        this.netApi = jokeNetApi;
        this.mDataCache = dataCache;
    }

    @Override
    public void submitTotalDuration(String imei, int videoTime, String videoId, int waitDuration) {
        Log.d("JCCLIENTLOG", "=============》+++++++++++++++++上报通话时长" + videoTime + " 等待时长" + waitDuration);
        // Both user values are read when the request is built, not when it is sent.
        mRxHelper.getFlowable(netApi.pushVideoCallDuration(imei, mDataCache.getUser().getAccesstoken(), videoTime, mDataCache.getUser().getOpenid(), videoId, waitDuration), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.uploadSuccess();
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        // The base subscriber's failure handling runs first, then the view is told
                        // to close even though the report failed.
                        super.onFailure(response);
                        mView.uploadFailed(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors thrown by the request take the same path as a server-side
                        // failure.
                        super.onError(e);
                        mView.uploadFailed(true);
                    }
                });
    }

    /**
     * No setup or teardown is done here, and the subscription is not stored in this class.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
