/*
 * Sends the step screen's two network requests and reports results to the view. Each request is
 * wrapped by the injected RxHelper with the lifecycle provider, run on the io scheduler and
 * observed on the main thread, so view callbacks can touch widgets directly. setStep reports only
 * success, through viewSetSuccessTragetCount. queryStep reports success, failure and error through
 * separate paths.
 */
package com.midezo.deviceinfo.activity.step;

import android.util.Log;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.SetpListResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class StepPersenter extends RxBasePresenter<StepContract.IView, ActivityEvent> implements StepContract.IPresenter {
    private JokeNetApi mNetApi;
    private SpHelper mSpHelper;
    private DaoSession mDaoSession;
    private DataCache mDataCache;
    private DeviceInfo mDeviceInfo;

    @Inject
    public StepPersenter(IBaseView view, LifecycleProvider<ActivityEvent> provider, RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi,DataCache dataCache,DaoSession daoSession) {
        super(view, provider, rxHelper);
        mNetApi = netApi;
        mDaoSession = daoSession;
        mDataCache = dataCache;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {

    }
    /**
     *开关计步
     */
    @Override
    public void setStep(String openid,String access_token,String cmd,String options,int target,String imei) {
        // Errors go only to the subscriber's default handling, so the activity never commits
        // options and keeps its previous switch state.
        mRxHelper.getFlowable(mNetApi.setStepSwitch(imei,openid,access_token,cmd,options, target), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        Log.d("response",""+result.getCode());
                        // The target is echoed back as a string; the activity's handler does not
                        // read it.
                        mView.viewSetSuccessTragetCount(Integer.toString(target));
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     *查询
     */
    @Override
    public void queryStep(String openid,String access_token,String date,String start_date,String imei) {
        Log.d("MicPacerResponse",openid+"   "+access_token+"   "+imei);
        // The constant 20000 is sent unchanged on every query; date is the range end and
        // start_date the start, both yyyy-MM-dd.
        mRxHelper.getFlowable(mNetApi.queryListStep(20000,imei,openid,access_token,date,start_date), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<SetpListResponse>() {
                    @Override
                    public void onSuccess(SetpListResponse result) {
                        mView.viewGetSetpSuccess(result);
                    }

                    @Override
                    public void onFailure(SetpListResponse result) {
                        super.onFailure(result);
                        // A failed response resets the count to 0 in the view.
                        mView.viewGetSetpFailed(result);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A thrown error only shows a toast; the count text and chart keep
                        // whatever they showed before.
                        mView.showShortToast("无法获取今日步数");
                    }
                });
    }
}
