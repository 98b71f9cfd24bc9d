package com.syronix.iot.watch.activities.main;

import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.google.gson.Gson;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.bean.AdConfigResponse;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.rxretrofit.response.MessageCountResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.syronix.iot.watch.base.HomeBasePresent;
import com.syronix.iot.watch.bean.DeviceResponse;
import com.syronix.iot.watch.net.HomeNetApi;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 主页的 Presenter：刷新绑定的手表、未读消息数、广告配置与视频通话账号。
 */
public class MainPresenter extends HomeBasePresent<MainContract.View, ActivityEvent> implements MainContract.Presenter {
    private GreenDaoManager greenDaoManager;
    private SpHelper sp;

    @Inject
    public MainPresenter(MainContract.View view, LifecycleProvider<ActivityEvent> lifecycleProvider, HomeNetApi api,
                         DataCache dataCache, GreenDaoManager greenDaoManager, SpHelper sp) {
        super(view, lifecycleProvider, api, dataCache);
        this.greenDaoManager = greenDaoManager;
        this.sp = sp;
    }

    @Inject
    void setupListener() {
        view.setPresenter(this);
    }

    @Override
    public void checkDeviceCount(String imei, String stuId, String video_type) {
        UserInfo user = dataCache.getUser();
        api.getJuPhoonVideoCallAccount(imei, user.getAccesstoken(), user.getOpenid(), stuId, Integer.valueOf(video_type))
                .compose(lifecycleProvider.bindToLifecycle())
                .compose(RxHelper.io_main())
                .timeout(10, TimeUnit.SECONDS)
                .subscribe(new RxSubscriber<VideoCallResponse>() {
                    @Override
                    public void onNormal(VideoCallResponse response) {
                        view.requestVideoSuccess(response);
                    }

                    @Override
                    public void onAbnormal(VideoCallResponse response) {
                        super.onAbnormal(response);
                        view.showShortToast(response.getMsg());
                    }
                });
    }

    @Override
    public void getAccountMessage() {
        // 会话列表随聊天页（ChatFragment）读取
    }

    @Override
    public void getAccountUnreadMessage() {
        api.getMsgUnreadCount(dataCache.getUser().getOpenid(), null)
                .compose(lifecycleProvider.bindToLifecycle())
                .compose(RxHelper.io_main())
                .timeout(10, TimeUnit.SECONDS)
                .subscribe(new RxSubscriber<MessageCountResponse>() {
                    @Override
                    public void onNormal(MessageCountResponse response) {
                        view.getAccountUnreadMessageSuc(response);
                    }
                });
    }

    @Override
    public void getChatGroupMembers() {
        UserInfo userInfo = dataCache.getUser();
        if (userInfo == null) {
            return;
        }
        api.getDevices(userInfo.getOpenid(), userInfo.getOpenid(), userInfo.getAccesstoken())
                .compose(lifecycleProvider.bindToLifecycle())
                .compose(RxHelper.io_main())
                .timeout(10, TimeUnit.SECONDS)
                .retry(2)
                .subscribe(new RxSubscriber<DeviceResponse>() {
                    @Override
                    public void onNormal(DeviceResponse deviceResponse) {
                        //先清空再保存自己的设备与群组设备
                        greenDaoManager.getSession().getDeviceInfoDao().deleteAll();
                        if (deviceResponse.getOwnedDevices() != null)
                            greenDaoManager.getSession().getDeviceInfoDao().insertOrReplaceInTx(deviceResponse.getOwnedDevices());
                        if (deviceResponse.getChatGroupDevices() != null)
                            greenDaoManager.getSession().getDeviceInfoDao().insertOrReplaceInTx(deviceResponse.getChatGroupDevices());
                        sp.putBoolean("has_bind", !greenDaoManager.getSession().getDeviceInfoDao().loadAll().isEmpty());
                        view.updataeLocalDevices();
                    }
                });
    }

    @Override
    public void getAdConfig() {
        api.getAdConfig(dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken())
                .compose(lifecycleProvider.bindToLifecycle())
                .compose(RxHelper.io_main())
                .timeout(10, TimeUnit.SECONDS)
                .subscribe(new RxSubscriber<AdConfigResponse>() {
                    @Override
                    public void onNormal(AdConfigResponse response) {
                        sp.putBoolean("open_ad", response.getIsOpen() == 1);
                        sp.putString("ad_config", new Gson().toJson(response));
                    }
                });
    }

    @Override
    public void getBairuiAccountMessage() {
        // 百睿账号不经本应用的接口读取
        view.getBairuiAccountMessageFail();
    }
}
