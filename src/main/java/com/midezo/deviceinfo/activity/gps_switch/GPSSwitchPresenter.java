/*
 * Sends a GPS on/off value for the current device to the server, using the device IMEI and the
 * user's openid and access token from the shared data cache. When the server answers with code 0,
 * it writes the same value into the locally stored device record. The request and the database
 * write run on the IO scheduler. The view callbacks run afterwards on the main thread.
 */
package com.midezo.deviceinfo.activity.gps_switch;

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

public class GPSSwitchPresenter extends RxBasePresenter<GPSSwitchContract.IView, ActivityEvent>  implements GPSSwitchContract.IPresenter{
    private JokeNetApi netApi;
    private DaoSession mDaoSession;
    /**
     * The device and user are read from this cache on every updateSwitch call, so the cache
     * contents at call time decide which device and credentials are used.
     */
    private DataCache mDataCache;

    @Inject
    public GPSSwitchPresenter(IBaseView view, LifecycleProvider<ActivityEvent> activityLifecycleProvider, RxHelper<ActivityEvent> rxUtils,
                       JokeNetApi netApi, DataCache dataCache,DaoSession daoSession) {
        super(view, activityLifecycleProvider, rxUtils);
        this.netApi = netApi;
        this.mDaoSession = daoSession;
        this.mDataCache = dataCache;
    }

    @SuppressLint("CheckResult")
    @Override
    public void updateSwitch(final int gpsSwitch) {
        // The helper is given the DESTROY activity event together with the lifecycle provider,
        // which ties the request's stream to that event.
        mRxHelper.setLifecycleEvent(ActivityEvent.DESTROY).getFlowable(netApi.setGpsSwitch(mDataCache.getDevice().getImei(),mDataCache.getUser().getOpenid(),mDataCache.getUser().getAccesstoken(),gpsSwitch),mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        // Only a response code of 0 updates the local record. Because this step
                        // runs before observeOn(mainThread), the database write finishes before
                        // any view callback runs.
                        if (baseResponse.getCode() == 0){
                            // The row is looked up by the same IMEI that was sent to the server,
                            // and only its GPS field is changed. insertOrReplaceInTx then stores
                            // it again in a single transaction.
                            DeviceInfo info = mDaoSession.getDeviceInfoDao().load(mDataCache.getDevice().getImei());
                            info.setOpGpsSwitch(gpsSwitch);
                            mDaoSession.getDeviceInfoDao().insertOrReplaceInTx(info);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // Each callback checks for a null view before touching it. The loading
                        // dialog is dismissed on success, failure and error alike, so the view
                        // must have shown it before calling updateSwitch.
                        if (mView != null){
                            mView.updateSuccess(gpsSwitch);
                            mView.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse baseResponse) {
                        // The base handling runs first, then only the dialog is closed.
                        // updateSuccess is not called, so the view's switch state is left as it
                        // was.
                        super.onFailure(baseResponse);
                        if (mView != null){
                            mView.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView != null){
                            mView.dismissLoadingDialog();
                        }
                    }
                });
    }

    /**
     * These are lifecycle hooks required by the presenter interface. There is nothing to start or
     * stop here.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
