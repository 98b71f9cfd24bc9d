/*
 * Makes the registration screen's network calls through the injected API and reports the results
 * back to the view. Each request is wrapped by the RxHelper with the lifecycle provider,
 * subscribed on the IO scheduler and observed on the main thread, so the view callbacks run on the
 * UI thread. getOauthToken must come before getCheckCode, because getCheckCode needs the access
 * token from the first response. registAccounts saves the returned openid and access token to
 * shared preferences before it notifies the view.
 */
package com.midezo.adddevice.activity.register;

import android.content.Context;

import com.google.gson.Gson;
import com.midezo.adddevice.base.BaseSubscriber;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.midezo.adddevice.base.mvp.RxBasePresenter;
import com.midezo.adddevice.rxretrofit.JokeNetApi;
import com.midezo.adddevice.rxretrofit.ResponseSubscriber;
import com.midezo.adddevice.rxretrofit.response.OauthTokenResponse;
import com.midezo.adddevice.rxretrofit.response.RegistResponse;
import com.midezo.deviceinfo.rxretrofit.response.SmsCheckCodeResponse;
import com.lk.baselibrary.utils.MD5;
import com.lk.baselibrary.utils.SpHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterPresenter extends RxBasePresenter<RegisterContract.IView, ActivityEvent>
       implements RegisterContract.IPresenter {

    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

    private JokeNetApi mNetApi ;
    private SpHelper mSpHelper;

    @Inject
    public RegisterPresenter(IBaseView baseView, LifecycleProvider<ActivityEvent> lifecycleProvider, JokeNetApi jokeNetApi, RxHelper<ActivityEvent> rxHelper) {
        super(baseView, lifecycleProvider, rxHelper);
        this.mNetApi = jokeNetApi;
    }

    /**
     * 注册账号
     * @param context
     * @param userName
     * @param address
     * @param phone
     * @param psw
     * @param code
     */
    public void registAccounts(Context context, String userName, String address, String phone, String psw,String code){
        // The helper is created from the caller's context on every call, and the success callback
        // uses it.
        mSpHelper = SpHelper.init(context);
        mRxHelper
                .getFlowable(mNetApi.registAccounts(phone,psw,code), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RegistResponse>() {
                    @Override
                    public void onSuccess(RegistResponse response) {
                        // The openid and access token are saved before registSuccess runs, so they
                        // are already stored when the view finishes.
                        mSpHelper.putString("openid",response.getOpenid());
                        mSpHelper.putString("accesstoken",response.getAccesstoken());
                        mView.registSuccess();
                    }
                    @Override
                    public void onFailure(RegistResponse rf) {
                        super.onFailure(rf);
                        mView.registFailure();
                    }
                });
    }

    /**
     *获取授权令牌
     */
    public void getOauthToken(){
        // Seconds since the epoch, cast to int. The same value is used both in the sign and in the
        // request.
        int timestamp = (int) (new Date().getTime() / 1000);
        Map<String ,Object> map = new HashMap<>();
        map.put("appID",APP_ID);
        map.put("appKey",APP_KEY);
        map.put("grantType","client_credentials");
        map.put("sign",createSign(timestamp));


        mRxHelper
                .getFlowable(mNetApi.getOauthToken(timestamp,createJsonBody(map)),mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<OauthTokenResponse>() {
                    @Override
                    public void onSuccess(OauthTokenResponse response) {
                        mView.onOauthToken(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void getCheckCode(String token,String phone,int checkCode){
        int time = (int) (new Date().getTime() / 1000);
        Map<String ,Object> map = new HashMap<>();
        // The phone number is sent as a JSON number. parseLong throws on anything but digits, and
        // getCode's mobile check runs before this.
        map.put("mobile",Long.parseLong(phone));
        map.put("checkCode",checkCode);

        mRxHelper
                .getFlowable(mNetApi.getSmsCheckCode(time,APP_ID,APP_KEY,token,createJsonBody(map)),mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SmsCheckCodeResponse>() {
                    @Override
                    public void onSuccess(SmsCheckCodeResponse response) {
                        mView.onSmsCheckCode(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Serializes the object with Gson into a UTF-8 JSON request body. For example, the code
     * request map becomes something like {"mobile":...,"checkCode":123456}.
     */
    protected RequestBody createJsonBody(Object obj) {

        Gson gson = new Gson();
        String str = gson.toJson(obj);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);

        return body;
    }

    /**
     * MD5 over the app id, app key, secret and the decimal timestamp joined with no separators.
     * The server presumably checks it against the timestamp sent alongside.
     */
    protected String createSign(int time) {

        return MD5.encrypt(APP_ID + APP_KEY + SIGN_SECRET + time);
    }

    protected int createCheckCode() {
        // nextInt(900000) yields 0 to 899999, and adding 100000 gives 100000 to 999999, so the
        // code always has six digits.
        return new SecureRandom().nextInt(900000) + 100000;
    }

    /**
     * Lifecycle hooks required by the base presenter; nothing happens here on start or stop.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
