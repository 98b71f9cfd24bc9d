/*
 * Sends two device settings, the location mode and the GPS switch, to the server through mNetApi,
 * using the device and user credentials held in DataCache. Each call builds a request stream
 * through mRxHelper bound to the activity's DESTROY event. When the response code is 0, it writes
 * the new value into the locally stored DeviceInfo row on an io thread. It then switches to the
 * main thread to dismiss the loading dialog and report the result to the view. The local row is
 * changed only after the server accepts the value, so the database follows the server. The
 * lifecycle hooks do nothing.
 */
package com.midezo.deviceinfo.activity.locationmode;

import android.annotation.SuppressLint;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class LocationModePresenter extends RxBasePresenter<LocationModeContract.IView,ActivityEvent> implements LocationModeContract.IPresenter{

    private JokeNetApi mNetApi;
    private DataCache mDataCache;
    private GreenDaoManager greenDaoManager;
    /**
     * Dagger supplies every argument. The view, lifecycle provider and Rx helper go to the base
     * class, and the network API, cache and database manager are kept here for the two request
     * methods.
     */
    @Inject
    public LocationModePresenter(IBaseView IBaseView, LifecycleProvider<ActivityEvent> lifecycleProvider, RxHelper<ActivityEvent> rxHelper, JokeNetApi mNetApi, DataCache dataCache, GreenDaoManager greenDaoManager) {
        super(IBaseView, lifecycleProvider, rxHelper);
        this.mNetApi = mNetApi;
        mDataCache = dataCache;
        this.greenDaoManager = greenDaoManager;
    }
    /**
     * The result of subscribeWith is not stored, so the lint warning is suppressed. How long the
     * request lives depends on the lifecycle binding set up just below.
     */
    @SuppressLint("CheckResult")
    @Override
    public void setLocationMode(final int locationMode) {
        // The vendor, IMEI, openid and access token are read from DataCache when the method is
        // called, so they reflect whichever device and user are cached at that moment.
        mRxHelper.setLifecycleEvent(ActivityEvent.DESTROY)
                .getFlowable(
                        mNetApi.setLocationMode(mDataCache.getDevice().getVendor(),mDataCache.getDevice().getImei(),mDataCache.getUser().getOpenid(),mDataCache.getUser().getAccesstoken(),locationMode),
                        mLifecycleProvider)
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        // Code 0 is treated as acceptance. The row is then loaded by the device
                        // IMEI, its location mode is overwritten and it is saved back in a
                        // transaction. This runs on the io thread chosen by the preceding
                        // observeOn, which keeps database work off the main thread.
                        if(baseResponse.getCode() == 0){
                            DeviceInfo deviceInfo = greenDaoManager.getSession().getDeviceInfoDao().load(mDataCache.getDevice().getImei());
                            deviceInfo.setOpLocationMode(locationMode);
                            greenDaoManager.getSession().getDeviceInfoDao().insertOrReplaceInTx(deviceInfo);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mView.dismissLoadingDialog();
                        // Reports the mode that was requested, not a value read from the response.
                        mView.setLocationModeSuccess(locationMode);

                    }
                    @Override
                    public void onError(Throwable t) {
                        // The base handling runs first, then the loading dialog is closed so it
                        // does not stay on screen after an error.
                        super.onError(t);
                        mView.dismissLoadingDialog();
                    }
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        mView.dismissLoadingDialog();
                    }
                });
    }

    /**
     * Same flow as setLocationMode, but for the GPS switch. This request sends no vendor, only
     * IMEI, openid, token and the switch value.
     */
    @SuppressLint("CheckResult")
    public void updateSwitch(final int gpsSwitch) {
        mRxHelper.setLifecycleEvent(ActivityEvent.DESTROY)
                .getFlowable(
                        mNetApi.setGpsSwitch(mDataCache.getDevice().getImei(),mDataCache.getUser().getOpenid(),mDataCache.getUser().getAccesstoken(),gpsSwitch),
                        mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {

                        // The switch value is stored locally only on code 0, for example after a
                        // GPS switch of 0 has been accepted.
                        if(baseResponse.getCode() == 0){
                            DeviceInfo deviceInfo = greenDaoManager.getSession().getDeviceInfoDao().load(mDataCache.getDevice().getImei());
                            deviceInfo.setOpGpsSwitch(gpsSwitch);
                            greenDaoManager.getSession().getDeviceInfoDao().insertOrReplaceInTx(deviceInfo);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // Each callback checks mView first, so a view that is gone is not touched.
                        if(mView != null){
                            mView.closeSuccess(gpsSwitch);
                            mView.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse baseResponse) {
                        super.onFailure(baseResponse);
                        if(mView != null){
                            mView.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if(mView != null){
                            mView.dismissLoadingDialog();
                        }
                    }
                });
    }

    /**
     * The hooks are empty, so this presenter starts no requests on its own and each request comes
     * from a view call.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStop() {

    }
}
