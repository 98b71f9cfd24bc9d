/*
 * Fetches the signed-in user's devices, mirrors them into the local GreenDao device table, then
 * tells the view whether to go on to the main screen or back to login. The constructor captures
 * the cached user once, the injected setupListener registers the presenter with its view, and
 * getChatGroupMembers runs the request bound to the activity lifecycle.
 */
package com.syronix.iot.watch.activities.welcome;

import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.syronix.iot.watch.base.HomeBasePresent;
import com.syronix.iot.watch.bean.DeviceResponse;
import com.syronix.iot.watch.net.HomeNetApi;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class WelcomePresenter extends HomeBasePresent<WelcomeContract.View, ActivityEvent> implements WelcomeContract.Presenter {
    private UserInfo userInfo;
    private GreenDaoManager greenDaoManager;
    @Inject
    public WelcomePresenter(WelcomeContract.View view, LifecycleProvider<ActivityEvent> lifecycleProvider, HomeNetApi api,
                            DataCache dataCache, GreenDaoManager greenDaoManager) {
        super(view, lifecycleProvider, api,dataCache);
        // Captured once at construction, so a later change to the cache is not seen here, and a
        // null user makes getChatGroupMembers throw.
        userInfo = dataCache.getUser();
        this.greenDaoManager = greenDaoManager;
    }

    @Inject
    void setupListener() {
        view.setPresenter(this);
    }

    @Override
    public void getChatGroupMembers() {
        // timeout fails an attempt when nothing arrives within 10 seconds, and retry(2)
        // resubscribes on any error up to twice. A dead network therefore costs up to three
        // 10-second attempts before onError.
        api.getDevices(userInfo.getOpenid(),userInfo.getOpenid(),userInfo.getAccesstoken())
                .compose(lifecycleProvider.bindToLifecycle())
                .timeout(10, TimeUnit.SECONDS)
                .retry(2)
                .compose(RxHelper.io_main())
                .subscribe(new RxSubscriber<DeviceResponse>() {
                    @Override
                    public void onNormal(DeviceResponse deviceResponse) {
                        // Code 0 counts as success. The table is wiped first so devices no longer
                        // returned do not linger, then owned devices and chat-group devices are
                        // written. A device present in both lists ends with its chat-group row,
                        // since insertOrReplace replaces by key. A null response or any other code
                        // reports failure.
                        if(deviceResponse != null && deviceResponse.getCode()==0) {
                            greenDaoManager.getSession().getDeviceInfoDao().deleteAll();
                            //先保存自己的设备
                            if(deviceResponse.getOwnedDevices()!=null)
                                greenDaoManager.getSession().getDeviceInfoDao().insertOrReplaceInTx(deviceResponse.getOwnedDevices());
                            //添加保存群组所有设备信息
                            if(deviceResponse.getChatGroupDevices()!=null)
                                greenDaoManager.getSession().getDeviceInfoDao().insertOrReplaceInTx(deviceResponse.getChatGroupDevices());
                            view.getSuccess();
                        }
                        else view.getFail();
                    }

                    @Override
                    public void onAbnormal(DeviceResponse status) {
                        // After the base handling, every abnormal response ends in getFail, which
                        // sends the user to login.
                        super.onAbnormal(status);
                        // 2003: the stored token is no longer valid, so the cached login is dropped
                        if(status.getCode() == 2003){
                            greenDaoManager.getSession().getUserInfoDao().deleteAll();
                            greenDaoManager.getSession().getDeviceInfoDao().deleteAll();
                        }
                        view.getFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.getSuccess();
                    }

                });
    }
}
