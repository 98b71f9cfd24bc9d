/*
 * Sends the stranger-call rejection flag for the cached device to the server and reports the
 * outcome to the view. The request runs on the io scheduler. A response with code 0 is first
 * written to the local DeviceInfo table. Delivery then moves to the main thread, where the success
 * or failure callback dismisses the loading dialog and notifies the view.
 */
package com.midezo.deviceinfo.activity.call_reject;

import android.annotation.SuppressLint;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class CallRejectPresenter extends RxBasePresenter<CallRejectContract.IView, ActivityEvent>
implements CallRejectContract.IPresenter {
    private JokeNetApi netApi;
    private DataCache mDataCache;
    private DaoSession mDaoSession;

    @Inject
    public CallRejectPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
                               RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache dataCache, DaoSession daoSession) {
        super(view, lifecycleProvider, rxHelper);
        this.netApi = netApi;
        this.mDaoSession = daoSession;
        this.mDataCache = dataCache;
    }

    @SuppressLint("CheckResult") @Override
    public void rejectCall(final int flag) {
        // Vendor, IMEI, openid and access token are read from DataCache at call time, so the
        // cached device and user must already be set; flag is sent unchanged. Both schedulers are
        // io, so the database step below stays off the main thread, and the switch to the main
        // thread comes only after it.
        mRxHelper.setLifecycleEvent(ActivityEvent.DESTROY)
                .getFlowable(netApi.setRejectStrangerCall(mDataCache.getDevice().getVendor(),
                        mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(),
                        mDataCache.getUser().getAccesstoken(), flag), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override public void accept(BaseResponse baseResponse) throws Exception {
                        // Only code 0 is saved: the DeviceInfo row loaded by the cached IMEI gets
                        // the new flag and is written back in a transaction, so the stored setting
                        // matches what was sent.
                        if(baseResponse.getCode() == 0){
                            DeviceInfo deviceInfo = mDaoSession.getDeviceInfoDao().load(mDataCache.getDevice().getImei());
                            deviceInfo.setOpRejectStrangeCall(flag);
                            mDaoSession.getDeviceInfoDao().insertOrReplaceInTx(deviceInfo);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // The view may already be gone when the response arrives, so each callback
                        // checks it before use.
                        if (mView != null) {
                            mView.rejectCallSuccess();
                            mView.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse baseResponse) {
                        // The base subscriber's handling runs first; then the dialog is closed and
                        // an empty message is passed to the view.
                        super.onFailure(baseResponse);
                        if (mView != null) {
                            mView.dismissLoadingDialog();
                            mView.rejectCallFail("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.dismissLoadingDialog();
                            mView.rejectCallFail("");
                        }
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
