/*
 * Loads the signed-in user's devices and the ad settings for the splash screen, and reports the
 * device result to the view. The constructor takes the user from the data cache, and both requests
 * send that user's openid and access token. setupListener then registers the presenter with its
 * view. getChatGroupMembers replaces the stored device table and records an ad flag before calling
 * getSuccess or getFail. getAdConfig only writes preferences and never calls the view.
 */
package com.syronix.iot.watch.activities.splash;

import android.util.Log;

import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.google.gson.Gson;
import com.midezo.adddevice.rxretrofit.ResponseSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.AdConfigResponse;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.syronix.iot.watch.base.HomeBasePresent;
import com.syronix.iot.watch.bean.DeviceResponse;
import com.syronix.iot.watch.net.HomeNetApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashPresenter extends HomeBasePresent<SplashContract.View, ActivityEvent> implements SplashContract.Presenter {

    /**
     * Taken from the data cache once, at construction, and used for the credentials of both
     * requests.
     */
    private UserInfo userInfo;
    private GreenDaoManager greenDaoManager;
    private SpHelper mSpHelper;

    @Inject
    public SplashPresenter(SplashContract.View view,
                           LifecycleProvider<ActivityEvent> lifecycleProvider,
                           HomeNetApi api, DataCache dataCache, GreenDaoManager greenDaoManager) {
        super(view, lifecycleProvider, api, dataCache);
        this.userInfo = dataCache.getUser();
        this.greenDaoManager = greenDaoManager;
        // mSpHelper is built here from the application context rather than taken from the
        // constructor arguments.
        mSpHelper = SpHelper.init(MyApplication.getContext());
    }

    /**
     * Run by the members injector as soon as the factory builds the presenter, so the view holds
     * this presenter before any caller gets it.
     */
    @Inject
    void setupListener() {
        view.setPresenter(this);
    }

    @Override
    public void getChatGroupMembers() {
        // The openid is passed as both of the first two arguments. Each attempt times out after
        // 2000 ms, and retry(2) resubscribes up to twice, so at most three attempts run before
        // onError.
        api.getDevices(userInfo.getOpenid(), userInfo.getOpenid(), userInfo.getAccesstoken())
                .compose(lifecycleProvider.bindToLifecycle())
                .timeout(2000, TimeUnit.MILLISECONDS).retry(2)
                .compose(RxHelper.io_main()).subscribe(new RxSubscriber<DeviceResponse>() {
            @Override
            public void onNormal(DeviceResponse response) {
                if (response != null && response.getCode() == 0) {
                    // The table is emptied before inserting, so afterwards it holds only this
                    // response's owned and chat-group devices; if both lists are null it stays
                    // empty.
                    greenDaoManager.getSession().getDeviceInfoDao().deleteAll();
                    if (response.getOwnedDevices() != null) {
                        greenDaoManager.getSession().getDeviceInfoDao().insertOrReplaceInTx(response.getOwnedDevices());
                    }
                    if (response.getChatGroupDevices() != null) {
                        // Chat-group devices are written after owned ones, so a device in both
                        // lists that shares a key ends up as the chat-group copy.
                        greenDaoManager.getSession().getDeviceInfoDao().insertOrReplaceInTx(response.getChatGroupDevices());
                    }
                    // The flag is true only when adRate equals 2; any other value stores false.
                    mSpHelper.putBoolean("update_ad_config", response.getAdRate() == 2);
                    view.getSuccess();
                    Log.d("retrofit", "查询关联设备成功：=====>" + response.getMsg() + System.currentTimeMillis());
                } else {
                    view.getFail();
                    Log.d("retrofit", "查询关联设备失败：=====>" + response.getMsg() + System.currentTimeMillis());
                }

            }

            @Override
            public void onAbnormal(DeviceResponse response) {
                super.onAbnormal(response);
                Log.d("retrofit", "查询关联设备失败：=====>" + response.getMsg() + System.currentTimeMillis());
                // Code 2003 clears both the stored users and the stored devices before the view is
                // told of the failure.
                if (response.getCode() == 2003) {
                    greenDaoManager.getSession().getUserInfoDao().deleteAll();
                    greenDaoManager.getSession().getDeviceInfoDao().deleteAll();
                }
                view.getFail();
            }

            @Override
            public void onError(Throwable e) {
                // A thrown error, including a timeout after all retries, still ends in getSuccess,
                // so the splash flow goes on as after a successful load.
                Log.d("retrofit", "查询关联设备错误：=====>" + e.getClass().getSimpleName() + System.currentTimeMillis());
                super.onError(e);
                view.getSuccess();
            }
        });
    }

    @Override
    public void getAdConfig() {
        // Each attempt waits up to 10 seconds and retry(2) allows two more. The request runs on
        // the io scheduler and delivers its callbacks on the main thread.
        api.getAdConfig(userInfo.getOpenid(), userInfo.getAccesstoken())
                .subscribeOn(Schedulers.io())
                .timeout(10, TimeUnit.SECONDS).retry(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<AdConfigResponse>() {
                    @Override
                    public void onSuccess(AdConfigResponse response) {
                        Log.i("checkDeviceCount", "onSuccess:" + response.toString());

                        if (response != null) {
                            // An isOpen of 1 stores open_ad as true; any other value, such as 0,
                            // stores false.
                            if(response.getIsOpen() == 1) {
                                mSpHelper.putBoolean("open_ad", true);
                            } else {
                                mSpHelper.putBoolean("open_ad", false);
                            }

                            // The whole response is kept as JSON under ad_config, so later readers
                            // see every field returned, not only isOpen.
                            mSpHelper.putString("ad_config", new Gson().toJson(response));
                        }
                    }

                    @Override
                    public void onFailure(AdConfigResponse response) {
                        // Failure and error only log, so open_ad and ad_config keep whatever
                        // values they held before.
                        Log.i("checkDeviceCount", "onFailure:" + response.toString());
                    }


                    @Override
                    public void onError(Throwable e) {
                        Log.i("checkDeviceCount", "onError:" + e.getMessage());
                        e.printStackTrace();
                    }
                });
    }

}
