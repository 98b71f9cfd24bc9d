/*
 * Fetches one day's blood-pressure readings for the watch held in DataCache and reports the
 * outcome to the view: the network call runs on an io thread, and the success or fail callback
 * runs on the main thread.
 */
package com.midezo.deviceinfo.activity.blood_pressure;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.bean.BloodPressureResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * 查询当前手表某一天的血压数据，结果在主线程交给界面
 */
public class BloodPressurePresenter extends RxBasePresenter<BloodPressureContract.IView, ActivityEvent>
        implements BloodPressureContract.IPresenter {
    private JokeNetApi mNetApi;
    /**
     * Read on every query for the current device's imei and the user's access token, so switching
     * devices affects the next request.
     */
    private DataCache mDataCache;

    @Inject
    public BloodPressurePresenter(IBaseView view, LifecycleProvider<ActivityEvent> provider,
                               RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache dataCache) {
        super(view, provider, rxHelper);
        mNetApi = netApi;
        mDataCache = dataCache;
    }

    /**
     * Lifecycle hooks are empty; all work starts from queryBloodPressure.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void queryBloodPressure(String date) {
        // date goes to the server unchanged; the request passes through mRxHelper with
        // mLifecycleProvider, then subscribeOn moves it to io and observeOn brings the callbacks
        // back to the main thread for view updates.
        mRxHelper.getFlowable(mNetApi.queryBloodPressure(mDataCache.getDevice().getImei(), date,
                mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BloodPressureResponse>() {
                    @Override
                    public void onSuccess(BloodPressureResponse response) {
                        mView.onBloodPressureSuccess(response);
                    }

                    @Override
                    public void onFailure(BloodPressureResponse response) {
                        // Base failure handling runs before the view's fail callback, and errors
                        // thrown by the call end up in the same callback.
                        super.onFailure(response);
                        mView.onBloodPressureFail();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.onBloodPressureFail();
                    }
                });
    }
}
