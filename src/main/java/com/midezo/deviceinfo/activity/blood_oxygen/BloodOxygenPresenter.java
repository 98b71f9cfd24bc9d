/*
 * Fetches one day's blood-oxygen readings for the watch currently held in DataCache: the request
 * runs on an io thread, and its result or failure is delivered on the main thread to the view's
 * success or fail callback.
 */
package com.midezo.deviceinfo.activity.blood_oxygen;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.bean.BloodOxygenResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * 查询当前手表某一天的血氧数据，结果在主线程交给界面
 */
public class BloodOxygenPresenter extends RxBasePresenter<BloodOxygenContract.IView, ActivityEvent>
        implements BloodOxygenContract.IPresenter {
    private JokeNetApi mNetApi;
    /**
     * Supplies the current device's imei and the user's access token, read anew on each query.
     */
    private DataCache mDataCache;

    @Inject
    public BloodOxygenPresenter(IBaseView view, LifecycleProvider<ActivityEvent> provider,
                               RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache dataCache) {
        super(view, provider, rxHelper);
        mNetApi = netApi;
        mDataCache = dataCache;
    }

    /**
     * No work on start or stop; requests are made only through queryBloodOxygen.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void queryBloodOxygen(String date) {
        // The request goes through mRxHelper with mLifecycleProvider before threads are chosen;
        // subscribeOn puts the network work on io, and observeOn puts the callbacks on the main
        // thread, where views may be touched.
        mRxHelper.getFlowable(mNetApi.queryBloodOxygen(mDataCache.getDevice().getImei(), date,
                mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BloodOxygenResponse>() {
                    @Override
                    public void onSuccess(BloodOxygenResponse response) {
                        mView.onBloodOxygenSuccess(response);
                    }

                    @Override
                    public void onFailure(BloodOxygenResponse response) {
                        // Base handling runs first, then the view gets a single fail callback, so
                        // server-side failures and thrown errors reach the view the same way.
                        super.onFailure(response);
                        mView.onBloodOxygenFail();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.onBloodOxygenFail();
                    }
                });
    }
}
