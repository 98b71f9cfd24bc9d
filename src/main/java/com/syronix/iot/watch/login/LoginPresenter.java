/*
 * Presenter for phone login built on WXEntryPresenter. It sends password or SMS logins and runs
 * the two SMS service requests, passing each response back to the view. The loginType field
 * carries the chosen mode from passwordLogin or smsLogin into the checkUserInfo override, which
 * records it in type and LoginUtils before the inherited user-info flow runs. Network calls go
 * through RxHelper bound to the activity lifecycle, run on the io scheduler and deliver on the
 * main thread.
 */
package com.syronix.iot.watch.login;

import com.google.gson.Gson;
import com.midezo.adddevice.base.BaseSubscriber;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.midezo.adddevice.rxretrofit.JokeNetApi;
import com.midezo.adddevice.rxretrofit.ResponseSubscriber;
import com.midezo.adddevice.rxretrofit.response.OauthTokenResponse;
import com.midezo.adddevice.rxretrofit.response.RegistResponse;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.rxretrofit.response.SmsCheckCodeResponse;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.utils.LoginUtils;
import com.lk.baselibrary.utils.MD5;
import com.lk.baselibrary.utils.SpHelper;
import com.syronix.iot.watch.wxapi.WXEntryPresenter;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 手机号登录：密码登录(LOGIN_TYPE 3)或短信验证码登录(LOGIN_TYPE 4)。
 * 登录成功后的用户信息、设备、MQTT和跳转主页沿用WXEntryPresenter的流程。
 */
public class LoginPresenter extends WXEntryPresenter implements LoginContract.IPresenter {
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

    private JokeNetApi mNetApi;
    private SpHelper mSpHelper;
    /**
     * Starts at 3, so checkUserInfo reports password login unless smsLogin has run first.
     */
    private int loginType = 3;

    @Inject
    public LoginPresenter(IBaseView baseView, LifecycleProvider<ActivityEvent> lifecycleProvider, RxHelper<ActivityEvent> rxHelper,
                          JokeNetApi netApi, DaoSession daoSession, SpHelper spHelper, DataCache cache) {
        super(baseView, lifecycleProvider, rxHelper, netApi, daoSession, spHelper, cache);
        this.mNetApi = netApi;
        this.mSpHelper = spHelper;
    }

    /**
     * 密码登录
     */
    @Override
    public void passwordLogin(String phone, String pwd, String cid) {
        loginType = 3;
        loginAccounts(phone, pwd, cid);
    }

    /**
     * 验证码登录：验证码已在本地核对，服务器按手机号登录(没有账号时创建)
     */
    @Override
    public void smsLogin(String phone, String checkCode) {
        loginType = 4;
        // Calls registAccounts with type 4 and platform android. The response's openid and access
        // token are saved to SpHelper before user info is fetched with them.
        mRxHelper.getFlowable(mNetApi.registAccounts(phone, checkCode, 4, "android"), mLifecycleProvider)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RegistResponse>() {
                    @Override
                    public void onSuccess(RegistResponse response) {
                        mSpHelper.putString("openid", response.getOpenid());
                        mSpHelper.putString("accesstoken", response.getAccesstoken());
                        checkUserInfo(response.getOpenid(), response.getAccesstoken());
                    }
                });
    }

    /**
     * 服务器已接受登录：记下登录方式，再查询用户信息和设备
     */
    @Override
    protected void checkUserInfo(String openId, String accessToken) {
        // type is the inherited field. Setting it before super.checkUserInfo means that flow sees
        // this login's mode.
        type = loginType;
        LoginUtils.get().setLoginType(loginType);
        super.checkUserInfo(openId, accessToken);
    }

    /**
     * 获取短信服务的授权令牌
     */
    @Override
    public void getOauthToken() {
        // Seconds since the epoch, cast to int. The same value goes into both the signature and
        // the request, so the two always match.
        int timestamp = (int) (new Date().getTime() / 1000);
        Map<String, Object> map = new HashMap<>();
        map.put("appID", APP_ID);
        map.put("appKey", APP_KEY);
        map.put("grantType", "client_credentials");
        // The signature is the MD5 of app ID, app key, secret and timestamp, concatenated in that
        // order.
        map.put("sign", MD5.encrypt(APP_ID + APP_KEY + SIGN_SECRET + timestamp));
        mRxHelper.getFlowable(mNetApi.getOauthToken(timestamp, createJsonBody(map)), mLifecycleProvider)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<OauthTokenResponse>() {
                    @Override
                    public void onSuccess(OauthTokenResponse response) {
                        ((LoginContract.IView) mView).onOauthToken(response);
                    }
                });
    }

    /**
     * 让短信服务把本地生成的验证码发到手机
     */
    @Override
    public void getCheckCode(String token, String phone, int checkCode) {
        // This timestamp is sent alongside the app credentials and token, not signed.
        int time = (int) (new Date().getTime() / 1000);
        Map<String, Object> map = new HashMap<>();
        // Long.parseLong throws NumberFormatException if the phone text holds a character it
        // cannot parse, such as a space.
        map.put("mobile", Long.parseLong(phone));
        map.put("checkCode", checkCode);
        mRxHelper.getFlowable(mNetApi.getSmsCheckCode(time, APP_ID, APP_KEY, token, createJsonBody(map)), mLifecycleProvider)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SmsCheckCodeResponse>() {
                    @Override
                    public void onSuccess(SmsCheckCodeResponse response) {
                        ((LoginContract.IView) mView).onSmsCheckCode(response);
                    }
                });
    }

    private RequestBody createJsonBody(Object obj) {
        // Gson serialises the map as a JSON object, for example {"checkCode":123456,...}, sent
        // with a UTF-8 JSON media type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(obj));
    }
}
