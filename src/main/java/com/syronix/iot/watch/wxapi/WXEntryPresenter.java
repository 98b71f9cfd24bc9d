/*
 * Drives login for the WeChat entry screen, then loads the signed-in user's profile and devices
 * before opening the main screen. The WeChat path runs wxLogin, then onNewIntent hands WeChat's
 * reply to the activity's handler, then getWxInfo trades the code for a token, getWxUserData
 * fetches the profile, getWxUserInfo registers it with the backend, and checkUserInfo and
 * checkDeviceCount save the user and devices. The phone path runs loginAccounts straight into
 * checkUserInfo. Each step starts the next from its success callback, so a failed request ends the
 * chain there. The openid and accesstoken preference keys and the type and status fields carry
 * state between the steps.
 */
package com.syronix.iot.watch.wxapi;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.midezo.adddevice.R;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.midezo.adddevice.base.mvp.RxBasePresenter;
import com.midezo.adddevice.rxretrofit.JokeNetApi;
import com.midezo.adddevice.rxretrofit.ResponseSubscriber;
import com.midezo.adddevice.rxretrofit.response.RegistResponse;
import com.midezo.adddevice.rxretrofit.response.RelatedDeviceResponse;
import com.midezo.adddevice.rxretrofit.response.WXLoginResponse;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.WxUserinfoResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.LoginUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class WXEntryPresenter extends RxBasePresenter<WXEntryContract.IView, ActivityEvent> implements WXEntryContract.IPresenter {
    private IWXAPI mWXAPI;
    /**
     * Recorded by wxLogin from the caller's value; it starts at 0.
     */
    private int bindWx = 0;
    /**
     * Sent to MainActivity as the wxStatus extra. It stays 1 unless the WeChat registration
     * response in getWxUserInfo replaces it, so a phone login on a fresh presenter passes 1.
     */
    private int status = 1;
    /**
     * Set by wxLogin; checkDeviceCount builds its own local UserInfo rather than using this one.
     */
    private UserInfo userInfo;
    private DataCache dataCache;
    private JokeNetApi mNetApi;
    private DaoSession mDaoSession;
    private SpHelper mSpHelper;
    /**
     * Login type written into each saved UserInfo. wxLogin sets 2 and loginAccounts sets 4, and
     * the value stays until the next of those calls.
     */
    protected int type;


    /**
     * The base class keeps the view, the lifecycle provider and the RxHelper, which the methods
     * below use as mView, mLifecycleProvider and mRxHelper; the remaining dependencies are stored
     * here.
     */
    @Inject
    protected WXEntryPresenter(IBaseView baseView, LifecycleProvider<ActivityEvent> lifecycleProvider, RxHelper<ActivityEvent> rxHelper,
                     JokeNetApi netApi, DaoSession daoSession, SpHelper spHelper, DataCache cache) {
        super(baseView, lifecycleProvider, rxHelper);
        this.dataCache = cache;
        this.mNetApi = netApi;
        this.mDaoSession = daoSession;
        this.mSpHelper = spHelper;
    }

    /**
     * Starts WeChat authorisation. It registers the app with the SDK, marks the login type as 2
     * and asks WeChat for a code with the user-info scope. WeChat answers later through an intent
     * that must be passed to onNewIntent, and that only works after this call has created mWXAPI.
     */
    @Override
    public void wxLogin(int bindWx, UserInfo userInfo) {
        this.userInfo = userInfo;
        this.bindWx = bindWx;
        mWXAPI = WXAPIFactory.createWXAPI(MyApplication.getContext(), "YOUR_WX_APP_ID");
        mWXAPI.registerApp("YOUR_WX_APP_ID");
        type = 2;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat echoes this state string back unchanged in its reply.
        req.state = "wx_login_ypb";
        mWXAPI.sendReq(req);
    }

    /**
     * Passes an intent that WeChat delivered to the given handler. Before wxLogin has run there is
     * no API object, so the intent is dropped.
     */
    @Override
    public void onNewIntent(Intent intent, IWXAPIEventHandler iwxapiEventHandler) {
        if(mWXAPI==null){
            return;
        }
        mWXAPI.handleIntent(intent, iwxapiEventHandler);

    }

    /**
     * Trades the authorisation code from WeChat's reply for an openid and access token through the
     * backend API, saves both in preferences and continues with getWxUserData. A failure gets only
     * the default ResponseSubscriber handling.
     */
    @Override
    public void getWxInfo(String code) {
        mRxHelper.getFlowable(mNetApi.getWechatToken("YOUR_WX_APP_SECRET", "YOUR_WX_APP_ID", code), mLifecycleProvider)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<WXLoginResponse>() {
                    @Override
                    public void onSuccess(WXLoginResponse response) {
                        LoginUtils.get().setLoginType(2);
                        String openId = response.getOpenid();
                        String accessToken = response.getAccess_token();
                        // These keys are written before getWxUserData runs because its success
                        // callback reads them back to pass to getWxUserInfo.
                        mSpHelper.putString("openid", openId);
                        mSpHelper.putString("accesstoken", accessToken);
                        getWxUserData(response);
                    }
                });
    }

    /**
     * Fetches the WeChat profile for the token and openid and publishes it on the default EventBus
     * for any subscriber. It then registers the profile through getWxUserInfo with login type 2.
     */
    public void getWxUserData(WXLoginResponse response) {
        mRxHelper.getFlowable(mNetApi.getWeChatUserInfo(response.getAccess_token(), response.getOpenid()),
                mLifecycleProvider).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<WxUserinfoResponse>() {
            @Override
            public void onSuccess(WxUserinfoResponse response) {
                EventBus.getDefault().post(response);
                getWxUserInfo(mSpHelper.getString("openid", ""), mSpHelper.getString("accesstoken", ""), 2, response);
            }
        });
    }

    /**
     * Phone and password login. An empty phone or password only shows a toast and sends nothing.
     * Otherwise a successful login saves the returned openid and access token and continues to
     * checkUserInfo, as the WeChat path does. type becomes 4 even when validation fails.
     */
    public void loginAccounts(String phone, String pwd, String cid) {
        type = 4;
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("请输入手机号码");
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShortToast(R.string.password_hint);
        } else {
            mRxHelper.getFlowable(mNetApi.accountsLogin(phone, pwd, "android", cid), mLifecycleProvider)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<RegistResponse>() {
                        @Override
                        public void onSuccess(RegistResponse response) {
                            mSpHelper.putString("openid", response.getOpenid());
                            mSpHelper.putString("accesstoken", response.getAccesstoken());
                            checkUserInfo(response.getOpenid(), response.getAccesstoken());
                        }

                        @Override
                        public void onFailure(RegistResponse response) {
                            // A 403 answer shows the password hint toast; every other failure,
                            // including a null response, goes to the default handler.
                            if (response != null && response.getCode() == 403) {
                                ToastUtil.showShortToast(R.string.password_tip);
                            } else {
                                super.onFailure(response);
                            }
                        }
                    });
        }
    }


    /**
     * Loads the account's profile from the backend and stores its video key and id in preferences.
     * It then hands the profile to checkDeviceCount, which needs it to build the saved UserInfo.
     */
    protected void checkUserInfo(String openId, String accessToken) {
        mRxHelper.getFlowable(mNetApi.getUserInfo(openId, accessToken),
                mLifecycleProvider).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse response) {
                LogUtil.d("UserInfoResponse", response.toString());
                mSpHelper.putString("bairuiKry", response.getBrVideoKey());
                mSpHelper.putInt("br_video_id", response.getBairui_id());
                checkDeviceCount(response, openId, accessToken);
            }

        });
    }

    /**
     * Queries the devices linked to the account, saves the user and devices in the local database,
     * sets the has_bind preference, sets up MQTT and then opens the main screen. The first
     * observeOn moves the doOnNext work, including all database writes, onto an IO thread. The
     * second moves onSuccess back to the main thread for the activity start.
     */
    private void checkDeviceCount(UserInfoResponse userInfoResponse, final String openId, final String accessToken) {
        mRxHelper.getFlowable(mNetApi.queryRelatedDevice(openId, accessToken)
                , mLifecycleProvider).observeOn(Schedulers.io()).doOnNext(relatedDeviceResponse -> {
            UserInfo userInfo = new UserInfo();
            userInfo.setOpenid(openId);
            userInfo.setAccesstoken(accessToken);
            userInfo.setLoginType(type);
            userInfo.setName(userInfoResponse.getName());
            userInfo.setPhone(userInfoResponse.getPhone());
            userInfo.setAvator(userInfoResponse.getAvator());
            userInfo.setWxName(userInfoResponse.getWx_name() == null ? "" : userInfoResponse.getWx_name());
            userInfo.setWxStatus(userInfoResponse.getWx_status());
            userInfo.setStatus(userInfoResponse.getStatus());
            userInfo.setAccountStatus(userInfoResponse.getAccountStatus());
            // The row is inserted here first so that the update calls in the branches below have a
            // row to change.
            mDaoSession.getUserInfoDao().insertOrReplace(userInfo);
            // Owned devices take priority. For example, an owned list with groups g1 and g2 makes
            // the user admin of g1 even if chat-group devices also exist. With no owned devices
            // but some chat-group devices, the first chat group's id is used and the user is a
            // member. With neither, has_bind becomes false and no group id is set.
            if (relatedDeviceResponse.getOwnedDevicesInfos() != null && relatedDeviceResponse.getOwnedDevicesInfos().size() != 0) {
                LogUtil.d("gowhere", "管理员");
                //表明是管理员
                userInfo.setGroupid(relatedDeviceResponse.getOwnedDevicesInfos().get(0).getGroupid());
                mSpHelper.putBoolean("has_bind", true);
                //保存groupId,用于在userInfoDao中标记是成员还是管理员
                LogUtil.i("aaa", "myGroudId:" + relatedDeviceResponse.getOwnedDevicesInfos().get(0).getGroupid());
                userInfo.setIsAdmin(true);
                //更新userInfo
                mDaoSession.getUserInfoDao().update(userInfo);
                //含有管理设备，设置hasbind = true
                LogUtil.d("spHelper", "loginSpHelper:" + mSpHelper.getBoolean("has_bind", false));

            } else if (relatedDeviceResponse.getChatGroupDevicesInfos().size() != 0) {
                //聊天设备中含有值
                //表明是成员
                LogUtil.d("gowhere", "成员");
                userInfo.setGroupid(relatedDeviceResponse.getChatGroupDevicesInfos().get(0).getGroupid());
                mSpHelper.putBoolean("has_bind", true);
                userInfo.setIsAdmin(false);
                //保存groupId,用于在userInfoDao中标记是成员还是管理员
                mDaoSession.getUserInfoDao().update(userInfo);
                // Device rows are also written after the branch in every case, so the member case
                // writes them twice, both times with insertOrReplace.
                insertDeviceInfoToDAO(openId, relatedDeviceResponse);
                LogUtil.d("spHelper", "loginSpHelper:" + mSpHelper.getBoolean("has_bind", false));

            } else {
                //表明未绑定任何设备
                LogUtil.d("gowhere", "未绑定");
                mSpHelper.putBoolean("has_bind", false);
                Log.d("spHelper", "loginSpHelper:" + mSpHelper.getBoolean("has_bind", false));

            }
            // The user is put into the cache before MqttConfig.init receives that cache.
            dataCache.setUser(userInfo);
            insertDeviceInfoToDAO(openId, relatedDeviceResponse);
            MqttConfig.getInstance().init(dataCache);
            Log.e("TAG", "===do on next ===" + Thread.currentThread().getName());
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<RelatedDeviceResponse>() {

            @Override
            public void onSuccess(RelatedDeviceResponse response) {
                // Reached only after doOnNext has finished without throwing, so the main screen
                // opens once the local data is saved.
                jump2MainActivityWithClearTask();
                Log.e("TAG", "===do on success===" + Thread.currentThread().getName());
            }
        });
    }

    //处理查询到的数据
    private void handlerSuccess_old(UserInfoResponse userInfoResponse, RelatedDeviceResponse relatedDeviceResponse, String openId, String accessToken) {
        // Runs the same save steps as the doOnNext in checkDeviceCount, but on the calling thread,
        // and opens the main screen right after.
        UserInfo userInfo = new UserInfo();
        userInfo.setOpenid(openId);
        userInfo.setAccesstoken(accessToken);
        userInfo.setLoginType(type);
        userInfo.setName(userInfoResponse.getName());
        userInfo.setPhone(userInfoResponse.getPhone());
        userInfo.setAvator(userInfoResponse.getAvator());
        userInfo.setWxName(userInfoResponse.getWx_name() == null ? "" : userInfo.getWxName());
        userInfo.setWxStatus(userInfoResponse.getWx_status());
        userInfo.setStatus(userInfoResponse.getStatus());
        userInfo.setAccountStatus(userInfoResponse.getAccountStatus());
        mDaoSession.getUserInfoDao().insertOrReplace(userInfo);
        if (relatedDeviceResponse.getOwnedDevicesInfos() != null && relatedDeviceResponse.getOwnedDevicesInfos().size() != 0) {
            LogUtil.d("gowhere", "管理员");
            //表明是管理员
            userInfo.setGroupid(relatedDeviceResponse.getOwnedDevicesInfos().get(0).getGroupid());
            mSpHelper.putBoolean("has_bind", true);
            //保存groupId,用于在userInfoDao中标记是成员还是管理员
            LogUtil.i("aaa", "myGroudId:" + relatedDeviceResponse.getOwnedDevicesInfos().get(0).getGroupid());
            userInfo.setIsAdmin(true);
            //更新userInfo
            mDaoSession.getUserInfoDao().update(userInfo);
            //含有管理设备，设置hasbind = true
            LogUtil.d("spHelper", "loginSpHelper:" + mSpHelper.getBoolean("has_bind", false));

        } else if (relatedDeviceResponse.getChatGroupDevicesInfos().size() != 0) {
            //聊天设备中含有值
            //表明是成员
            LogUtil.d("gowhere", "成员");
            userInfo.setGroupid(relatedDeviceResponse.getChatGroupDevicesInfos().get(0).getGroupid());
            mSpHelper.putBoolean("has_bind", true);
            userInfo.setIsAdmin(false);
            //保存groupId,用于在userInfoDao中标记是成员还是管理员
            mDaoSession.getUserInfoDao().update(userInfo);
            insertDeviceInfoToDAO(openId, relatedDeviceResponse);
            LogUtil.d("spHelper", "loginSpHelper:" + mSpHelper.getBoolean("has_bind", false));

        } else {
            //表明未绑定任何设备
            LogUtil.d("gowhere", "未绑定");
            mSpHelper.putBoolean("has_bind", false);
            Log.d("spHelper", "loginSpHelper:" + mSpHelper.getBoolean("has_bind", false));

        }
        dataCache.setUser(userInfo);
        insertDeviceInfoToDAO(openId, relatedDeviceResponse);
        MqttConfig.getInstance().init(dataCache);
        jump2MainActivityWithClearTask();
    }

    /**
     * Saves one DeviceInfo row per linked device with insertOrReplace. Chat-group devices go first
     * and include sex and identity. Owned devices follow when that list is present and leave out
     * those two fields. For example, two chat-group devices and one owned device give three
     * writes. The one-element array serves only as the loop index.
     */
    private void insertDeviceInfoToDAO(String openId, RelatedDeviceResponse response) {
        for (final int[] i = {0}; i[0] < response.getChatGroupDevicesInfos().size(); i[0]++) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setOpenid(openId);
            deviceInfo.setImei(response.getChatGroupDevicesInfos().get(i[0]).getImei());
            deviceInfo.setVendor(response.getChatGroupDevicesInfos().get(i[0]).getVendor());
            deviceInfo.setName(response.getChatGroupDevicesInfos().get(i[0]).getName());
            deviceInfo.setPhone(response.getChatGroupDevicesInfos().get(i[0]).getPhone());
            deviceInfo.setAvator(response.getChatGroupDevicesInfos().get(i[0]).getAvator());
            deviceInfo.setGroupid(response.getChatGroupDevicesInfos().get(i[0]).getGroupid());
            deviceInfo.setSex(response.getChatGroupDevicesInfos().get(i[0]).getSex());
            deviceInfo.setIdentity(response.getChatGroupDevicesInfos().get(i[0]).getIdentity());
            mDaoSession.getDeviceInfoDao().insertOrReplace(deviceInfo);
        }
        // The owned list can be null in the response, as checkDeviceCount also allows, so the loop
        // is skipped then.
        if (response.getOwnedDevicesInfos() != null) {
            for (final int[] i = {0}; i[0] < response.getOwnedDevicesInfos().size(); i[0]++) {
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setOpenid(openId);
                deviceInfo.setImei(response.getOwnedDevicesInfos().get(i[0]).getImei());
                deviceInfo.setVendor(response.getOwnedDevicesInfos().get(i[0]).getVendor());
                deviceInfo.setName(response.getOwnedDevicesInfos().get(i[0]).getName());
                deviceInfo.setPhone(response.getOwnedDevicesInfos().get(i[0]).getPhone());
                deviceInfo.setAvator(response.getOwnedDevicesInfos().get(i[0]).getAvator());
                deviceInfo.setGroupid(response.getOwnedDevicesInfos().get(i[0]).getGroupid());
                mDaoSession.getDeviceInfoDao().insertOrReplace(deviceInfo);
            }
        }
    }

    /**
     * Opens MainActivity by class name inside this app's package and passes the current status as
     * the wxStatus extra. It then posts FinishActivityEvent so the login screens can close.
     */
    private void jump2MainActivityWithClearTask() {
        Intent mainIntent = new Intent();
        mainIntent.putExtra("wxStatus", status);
        mainIntent.setClassName(ApkUtils.getAppInfo(mView.getContext()).getPkName(), "com.syronix.iot.watch.activities.main.MainActivity");
        mainIntent.addCategory(Intent.CATEGORY_DEFAULT);
        mView.getContext().startActivity(mainIntent);
        EventBus.getDefault().post(FinishActivityEvent.SINGLETON);
    }

    /**
     * Starts the given activity through the view as the root of a new task, clearing the existing
     * one.
     */
    private void startActivityWithClearTask(Class<?> activityClass) {
        Intent intent = new Intent(mView.getContext(), activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mView.jump2activity(intent);
    }

    /**
     * Registers an account with the given openId, token and type and saves the returned openid and
     * access token. It does not start the later loading steps.
     */
    private void getUserInfo(String openId, String accessToken, int type) {
        mRxHelper.getFlowable(mNetApi.registAccounts(openId, accessToken, type, "android"), mLifecycleProvider)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RegistResponse>() {
                    @Override
                    public void onSuccess(RegistResponse response) {
                        mSpHelper.putString("openid", response.getOpenid());
                        mSpHelper.putString("accesstoken", response.getAccesstoken());
                    }
                });
    }

    /**
     * Registers the WeChat profile with the backend. The values sent come from the profile object,
     * with sex 1 mapped to "boy" and any other value to "girl". On success the response status is
     * kept for the main screen, and the login continues to checkUserInfo with the returned openid
     * and token.
     */
    public void getWxUserInfo(String openId, String accessToken, int type, WxUserinfoResponse wxUserinfoResponse) {
        mRxHelper.getFlowable(mNetApi.registWxAccounts(wxUserinfoResponse.getOpenid(), wxUserinfoResponse.getLocalAccesstoken(), type, wxUserinfoResponse.getNickname(), wxUserinfoResponse.getSex() == 1 ? "boy" : "girl", wxUserinfoResponse.getHeadimgurl(), "android", wxUserinfoResponse.getUnionid()), mLifecycleProvider)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RegistResponse>() {
                    @Override
                    public void onSuccess(RegistResponse response) {
                        status = response.getStatus();
                        mSpHelper.putString("openid", response.getOpenid());
                        mSpHelper.putString("accesstoken", response.getAccesstoken());
                        LogUtil.d("OPEN_ID_ACCESSTOKEN", "OPEN_ID：" + mSpHelper.getString("openid", ""));
                        LoginUtils.get().setLoginType(2);
                        checkUserInfo(response.getOpenid(), response.getAccesstoken());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(RegistResponse response) {
                        // The server message is shown for every failure. Code 400 stops there, and
                        // other codes also get the default failure handling.
                        ToastUtil.showShortToast(response.getMsg());
                        if (response.getCode() != 400) {
                            super.onFailure(response);
                        }
                    }
                });
    }

    /**
     * No work is tied to start or stop for this presenter.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
