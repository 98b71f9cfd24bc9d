package com.syronix.iot.watch.activities.main;

import android.text.TextUtils;

import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.google.gson.Gson;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.bean.AdConfigResponse;
import com.lk.baselibrary.bean.AllChatInfoResponse;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.rxretrofit.response.MessageCountResponse;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.lk.chatlibrary.bean.response.VersionResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.syronix.iot.watch.base.HomeBasePresent;
import com.syronix.iot.watch.bean.DeviceResponse;
import com.syronix.iot.watch.net.HomeNetApi;

import java.util.ArrayList;
import java.util.List;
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
                .timeout(10, TimeUnit.SECONDS)
                .compose(RxHelper.io_main())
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

    /**
     * 会话列表：群聊与单聊的未读数合计显示在微聊标签上
     */
    @Override
    public void getAccountMessage() {
        UserInfo user = dataCache.getUser();
        api.getAllChatInfo(user.getOpenid(), user.getAccesstoken())
                .compose(lifecycleProvider.bindToLifecycle())
                .timeout(10, TimeUnit.SECONDS)
                .compose(RxHelper.io_main())
                .subscribe(new RxSubscriber<AllChatInfoResponse>() {
                    @Override
                    public void onNormal(AllChatInfoResponse response) {
                        int total = 0;
                        List<AllChatInfoResponse.ChatInfo> chats = new ArrayList<>();
                        if (response.getGroups() != null) chats.addAll(response.getGroups());
                        if (response.getSingles() != null) chats.addAll(response.getSingles());
                        for (AllChatInfoResponse.ChatInfo chat : chats) {
                            Integer num = chat instanceof AllChatInfoResponse.GroupInfo
                                    ? ((AllChatInfoResponse.GroupInfo) chat).getMsgNum()
                                    : ((AllChatInfoResponse.SingleChatInfo) chat).getMsgNum();
                            total += num == null ? 0 : num;
                        }
                        view.setChatNumber(total);
                    }
                });
    }

    @Override
    public void getAccountUnreadMessage() {
        api.getMsgUnreadCount(dataCache.getUser().getOpenid(), null)
                .compose(lifecycleProvider.bindToLifecycle())
                .timeout(10, TimeUnit.SECONDS)
                .compose(RxHelper.io_main())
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
                .timeout(10, TimeUnit.SECONDS)
                .retry(2)
                .compose(RxHelper.io_main())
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
                        view.checkDeviceSupportJuPhoonVideo();
                    }
                });
    }

    @Override
    public void getAdConfig() {
        api.getAdConfig(dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken())
                .compose(lifecycleProvider.bindToLifecycle())
                .timeout(10, TimeUnit.SECONDS)
                .compose(RxHelper.io_main())
                .subscribe(new RxSubscriber<AdConfigResponse>() {
                    @Override
                    public void onNormal(AdConfigResponse response) {
                        sp.putBoolean("open_ad", response.getIsOpen() == 1);
                        sp.putString("ad_config", new Gson().toJson(response));
                    }
                });
    }

    /**
     * 账号的视频通话信息（百睿的 key 与 id、菊风的 key）：存下供通话使用，有菊风的 key 就启动菊风引擎
     */
    @Override
    public void getBairuiAccountMessage() {
        UserInfo user = dataCache.getUser();
        api.getUserInfo(user.getOpenid(), user.getAccesstoken())
                .compose(lifecycleProvider.bindToLifecycle())
                .timeout(10, TimeUnit.SECONDS)
                .compose(RxHelper.io_main())
                .subscribe(new RxSubscriber<UserInfoResponse>() {
                    @Override
                    public void onNormal(UserInfoResponse response) {
                        sp.putString(SpHelper.BRPHONNE_KEY, response.getBrVideoKey());
                        sp.putInt(SpHelper.BR_VIDEOID, response.getBairui_id());
                        if (!TextUtils.isEmpty(response.getJuphoonKey())) {
                            sp.putString(SpHelper.JUPHONNE_KEY, response.getJuphoonKey());
                            view.getJuPhonKeySuccess(response.getJuphoonKey());
                        }
                    }

                    @Override
                    public void onAbnormal(UserInfoResponse response) {
                        view.getBairuiAccountMessageFail();
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.getBairuiAccountMessageFail();
                    }
                });
    }

    /**
     * 上报本机版本，服务器发布了更新的版本时提示更新
     */
    public void checkVersion(String versionName, String uuid) {
        api.postVersion(dataCache.getUser().getOpenid(), versionName, uuid, null)
                .compose(lifecycleProvider.bindToLifecycle())
                .timeout(10, TimeUnit.SECONDS)
                .compose(RxHelper.io_main())
                .subscribe(new RxSubscriber<VersionResponse>() {
                    @Override
                    public void onNormal(VersionResponse response) {
                        if (!TextUtils.isEmpty(response.getAndroid_version()) && !versionName.equals(response.getAndroid_version())) {
                            view.showUpdateDialog(response.getAndroid_url(), response.getAndroid_version(), 0, response.getContent());
                        }
                    }
                });
    }
}
