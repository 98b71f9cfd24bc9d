/*
 * Both requests take one path. They read the device IMEI and the user's access token and openid
 * from DataCache at call time, wrap the JokeNetApi call with RxHelper and the lifecycle provider,
 * run it on the IO scheduler and deliver the result to the main thread. Only a successful response
 * reaches the view.
 */
package com.midezo.deviceinfo.activity.timing_shutdown;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.TimeShutResponse;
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
 * Reads and sets the watch's timed shutdown and boot (timing_switch).
 */
public class TimeShutDownPresenter extends RxBasePresenter<TimeShutDownContract.IView, ActivityEvent>
        implements TimeShutDownContract.IPresenter {

    private JokeNetApi mNetApi;
    private DataCache mDataCache;

    @Inject
    public TimeShutDownPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
                                 RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache dataCache) {
        super(view, lifecycleProvider, rxHelper);
        this.mNetApi = netApi;
        this.mDataCache = dataCache;
    }

    @Override
    public void getTimeShutDownStatus() {
        // Assumes DataCache already holds a device and a user, because the chained getters are
        // dereferenced unchecked; a missing one throws before any request is made.
        mRxHelper.getFlowable(mNetApi.getTimeShutDownStatus(mDataCache.getDevice().getImei(),
                mDataCache.getUser().getAccesstoken(), mDataCache.getUser().getOpenid()), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<TimeShutResponse>() {
                    @Override
                    public void onSuccess(TimeShutResponse response) {
                        // Runs on the main thread because of observeOn, so the view may touch its
                        // widgets. This subscriber overrides only onSuccess, so other outcomes
                        // follow ResponseSubscriber's own handling.
                        mView.showTimeShutDown(response);
                    }
                });
    }

    @Override
    public void updateTimeShutDownStatus(String startTime, String endTime, int aSwitch) {
        // startTime, endTime and aSwitch go into the request unchanged; nothing here checks their
        // format or range.
        mRxHelper.getFlowable(mNetApi.updateTimeShutDownStatus(mDataCache.getDevice().getImei(),
                mDataCache.getUser().getAccesstoken(), mDataCache.getUser().getOpenid(), startTime, endTime, aSwitch), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The view is only told that the update went through and gets no fresh
                        // settings back; a redisplay must use the values it sent or a new
                        // getTimeShutDownStatus call.
                        mView.updateSuccess();
                    }
                });
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
