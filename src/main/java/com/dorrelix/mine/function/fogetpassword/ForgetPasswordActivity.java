/*
 * Runs a two-step screen for recovering or changing a password: the user enters a phone number,
 * requests an SMS check code, verifies it, and then sets a new password. getCode first fetches an
 * OAuth token signed with a timestamp, then getSmsCheckCode requests the SMS and keeps the code in
 * the checkCode field, which checkCode() later compares with the typed value. Passing that check
 * runs next() and testResetPassword, whose success hides the first panel (llforget) and shows the
 * second (llForgetImei), where resetPassword submits the new password. The changePassword intent
 * extra switches titles and what happens after success, and text watchers keep both buttons in
 * step with the fields through initFB.
 */
package com.dorrelix.mine.function.fogetpassword;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrelix.mine.R;
import com.dorrelix.mine.R2;
import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.retrofit.response.DeviceResponse;
import com.midezo.adddevice.rxretrofit.response.OauthTokenResponse;
import com.dorrelix.mine.retrofit.response.SmsCheckCodeResponse;
import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.google.gson.Gson;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.CountDownTimerUtils;
import com.lk.baselibrary.utils.MD5;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.StringUtils;
import com.lk.baselibrary.utils.ToastUtil;

import io.reactivex.subscribers.DisposableSubscriber;

import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Activity for both flows; it handles clicks itself, and initFB attaches this listener to the next
 * and sure buttons only while their fields are filled in.
 */
public class ForgetPasswordActivity extends RxBaseActivity implements View.OnClickListener {

    /**
     * Read once from the "changePassword" intent extra; true selects the change-password title and
     * the return-to-login route after a successful reset, false selects the forgot-password route.
     */
    private boolean changePassword;
    @BindView(R2.id.ed_account)
    EditText ed_account;
    @BindView(R2.id.ed_phone)
    EditText ed_phone;
    @BindView(R2.id.ed_new_psd)
    EditText edNewPsd;
    @BindView(R2.id.ed_cf_psd)
    EditText edCfPsd;
    @BindView(R2.id.tvPhone)
    EditText tvPhone;
    @BindView(R2.id.tv_del)
    ImageView tvDel;
    @BindView(R2.id.ed_register_code)
    EditText ed_register_code;
    @BindView(R2.id.tv_show)
    TextView tvShow;
    @BindView(R2.id.ll_forget)
    LinearLayout llforget;
    @BindView(R2.id.ll_forgetimei)
    LinearLayout llForgetImei;
    @BindView(R2.id.fl_forget_next)
    FilletButton fbNext;
    @BindView(R2.id.fl_forget_sure)
    FilletButton fbSure;
    @BindView(R2.id.et_check_code)
    EditText etCheckCode;
    @BindView(R2.id.view_check_code)
    View viewCheckCode;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R2.id.tv_get_code)
    TextView tvGetCode;

    @Inject
    DataCache mData;

    @Inject
    MineNetApi mApi;

    private SpHelper spHelper;
    /**
     * The resend countdown lasts 60000 ms and ticks every 1000 ms, so the code button counts down
     * through 60 one-second steps.
     */
    private static final long TOTAL_MILLIS = 60000;
    private static final long DOWN_INTERVAL = 1000;

    /**
     * Created in getCode just after the token request is subscribed; the request callbacks cancel
     * and finish it on failure so the button resets early.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    /**
     * Dial code sent with both reset calls; it is loaded from SpHelper in titleInit and replaced
     * by the address picker result in onActivityResult.
     */
    private int country_code;
    /**
     * Zero until a code is requested; createCheckCode never returns 0, so checkCode() treats 0 as
     * no code requested yet.
     */
    private int checkCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before titleInit, which the base activity is expected to call during setup
        // and which branches on this flag.
        changePassword = getIntent().getBooleanExtra("changePassword", false);
        setContentView(R.layout.module_mine_activity_forget_password);
        // The watchers are attached after setContentView so the bound views exist.
        textChange();
        titlebarView.setVisibility(View.GONE);
        titlebarView.setColor(R.color.white);
        titlebarView.setTitleColor(R.color.c_131313);
        titlebarView.setLeftBtnImage(R.drawable.icon_black_reback);
    }

    /**
     * Wires text watchers so every edit re-runs initFB, which enables or disables the two buttons
     * from the current field contents.
     */
    private void textChange() {
        ed_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires only when the text is exactly 15 characters long, for example after a
                // scanned IMEI is placed in the field; a 14- or 16-character value sends no query.
                if (s.length() == 15) {
                    getInvitation(s.toString());
                }
                initFB();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the trimmed field rather than s, so an entry of only spaces still hides
                // the delete icon.
                String phone = tvPhone.getText().toString().trim();
                tvDel.setVisibility(phone.length() == 0 ? View.GONE : View.VISIBLE);
                initFB();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ed_phone.addTextChangedListener(new MyTextWatcher());
        edNewPsd.addTextChangedListener(new MyTextWatcher());
        edCfPsd.addTextChangedListener(new MyTextWatcher());
        // Called once after wiring so the buttons start in the right state before any typing.
        initFB();
    }

    @Override
    public void daggerInit() {
        DaggerForgetPasswordComponent
                .builder()
                .appComponent(MyApplication.getAppComponent())
                .build().inject(this);
    }

    /**
     * Sets the title by mode, makes back on the title bar step from the second panel to the first,
     * and restores the saved region and dial code.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void titleInit() {
        spHelper = SpHelper.init(this);
        // In change-password mode the check-code row is hidden as well.
        if (changePassword)  {
            titlebarView.setTitle(R.string.module_mine_change_password);
            tvShow.setVisibility(View.GONE);
            viewCheckCode.setVisibility(View.GONE);
        }else  {
            titlebarView.setTitle(R.string.module_mine_forgetpassword);
            tvShow.setVisibility(View.GONE);
        }
        // The left button mirrors onBackPressed: it leaves the screen only from the first panel,
        // otherwise it shows the first panel again.
        titlebarView.setTitleBarClickListener(new TitlebarView.BtnClickListener() {
            @Override
            public void leftClick() {
                if (llforget.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    llforget.setVisibility(View.VISIBLE);
                    llForgetImei.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void rightClick() {

            }
        });
        // The defaults apply when nothing was saved, giving the region name shown here and dial
        // code 86.
        String address = spHelper.getString("address", "中国");
        String code = spHelper.getString("country_code", "86");
        // The stored value is kept without a plus sign; "86" becomes 86 here and is shown as
        // "+86".
        country_code = Integer.parseInt(code);
        tvAddress.setText(address);
        tvAreaCode.setText("+"+code);
    }

    /**
     * Second-panel submit: checks the password locally, then sends it with the dial code and phone
     * number from the first panel.
     */
    private void resetPassword() {
        String account = ed_account.getText().toString();
        String password = edNewPsd.getText().toString();
        String pw = edCfPsd.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.toastShort("请输入密码");
            return;
        }
        // Length is counted on the untrimmed text: 6 and 16 characters pass, 5 or 17 are rejected.
        if (password.length() < 6 || password.length() > 16) {
            ToastUtil.toastShort("请输入6-16位密码");
            return;
        }
        if (!password.equals(pw)) {
            ToastUtil.toastShort("确认密码错误");
            return;
        }
        // timeout sits before retry, so each attempt gets its own 10 seconds and retry(2) allows
        // up to three attempts in total.
        mApi.newResetPassword(country_code, password, tvPhone.getText().toString().trim())
                .timeout(10L, TimeUnit.SECONDS).retry(2L)
                .compose(RxHelper.<BaseResponse>io_main())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse response) {
                        // Forgot-password mode only closes the screen; change-password mode
                        // forgets the saved account and restarts at the login chooser.
                        if (!changePassword) {
                            ToastUtil.toastShort("重置成功");
                            finish();
                        } else {
                            ToastUtil.toastShort(R.string.module_mine_change_success);
                            spHelper.remove("account");
                            Intent intent = new Intent();
                            // The target is named by string in the app's own package, so this
                            // module needs no compile-time link to it.
                            intent.setClassName(getPackageName(), getPackageName() + ".wxapi.ChooseLoginActivity");
                            // NEW_TASK with CLEAR_TASK removes the existing back stack, so back
                            // from the login chooser cannot return to the logged-in screens.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onAbnormal(BaseResponse response) {
                        ToastUtil.toastShort(response.getMsg());
                    }
                });
    }

    /**
     * Looks up the device by its IMEI and, when the response has a nonzero vendor, requests an
     * invitation code for that vendor and IMEI.
     */
    private void getInvitation(final String imei) {
        mApi.queryDeviceMsg(imei)
                .compose(this.<DeviceResponse>bindToLifecycle())
                .timeout(10L, TimeUnit.SECONDS).retry(2L)
                .compose(RxHelper.<DeviceResponse>io_main())
                .subscribe(new RxSubscriber<DeviceResponse>() {
                    @Override
                    public void onNormal(DeviceResponse response) {
                        // Vendor 0 stops the chain; any other value is passed on with the same
                        // IMEI.
                        if (response.getVendor() != 0){
                            // This inner request runs on io_computation and is not bound to the
                            // activity lifecycle, unlike the outer query.
                            mApi.getInvitedCode(response.getVendor(), imei)
                                    .compose(RxHelper.<BaseResponse>io_computation())
                                    .timeout(10L, TimeUnit.SECONDS)
                                    .retry(2L)
                                    .subscribe(new RxSubscriber<BaseResponse>() {
                                        @Override
                                        public void onNormal(BaseResponse response) {

                                        }

                                        @Override
                                        public void onAbnormal(BaseResponse response) {

                                        }
                                    });
                        }
                    }

                    @Override
                    public void onAbnormal(DeviceResponse response) {

                    }
                });
    }

    @OnClick(R2.id.ib_back)
    void back() {
        finish();
    }

    @OnClick(R2.id.tv_del)
    void delText() {
        tvPhone.setText("");
        tvDel.setVisibility(View.GONE);
    }

    /**
     * Final gate before the server step: the trimmed phone must be exactly 11 characters, so
     * "13800000000" passes while a 10-digit number shows an error.
     */
    public void next() {
        String ph = tvPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(ph) && ph.length() == 11) {
            testResetPassword();
        } else {
            ToastUtil.toastShort(R.string.module_mine_forget_phone_input_error);
        }
    }

    @OnClick({R2.id.tv_address, R2.id.tv_area_code})
    public void address() {
        Intent intent = new Intent();
        intent.setClassName(ApkUtils.getAppInfo(this).getPkName(),
                "com.midezo.adddevice.activity.import_address.ChoiceAddressActivity");
        intent.putExtra("GETADDRESS", true);
        // Request code 10110 is matched in onActivityResult, which reads the chosen region name
        // and dial code.
        startActivityForResult(intent, 10110);
    }

    /**
     * Opens the QR scanner with request code 10010; a successful scan fills the IMEI field.
     */
    @OnClick(R2.id.ib_scan)
    void scan(){
        Intent intent = new Intent();
        intent.setClassName(ApkUtils.getAppInfo(this).getPkName(),
                "com.midezo.adddevice.activity.qr_code.QrCodeActivity");
        intent.putExtra("GETIMEI", true);
        startActivityForResult(intent, 10010);
    }

    void reset() {
        resetPassword();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10010) {
            if (resultCode == Activity.RESULT_OK) {
                // Setting this text triggers the account watcher, so a 15-character IMEI
                // immediately starts getInvitation.
                ed_account.setText(data.getStringExtra("imei"));
            }
        } else if (requestCode == 10110 && data != null) {
            String address = data.getStringExtra("address");
            String phone = data.getStringExtra("phone");
            // The picker returns the dial code in the "phone" extra, for example "44", which
            // becomes country_code 44 and is shown as "+44".
            country_code = Integer.parseInt(phone);
            tvAddress.setText(address);
            tvAreaCode.setText("+" + phone);
        }
    }

    private boolean isImei(String imei) {
        String regex = "^[\\d]{15}$";
        Pattern p = Pattern.compile(regex);
        Matcher matcher = p.matcher(imei);
        return matcher.matches();
    }

    /**
     * Validates the phone, then starts the token request and the countdown; the SMS request
     * follows only after the token response reports errNo 0.
     */
    @OnClick(R2.id.tv_get_code)
    public void getCode(){
        if (!StringUtils.isMobileNumber(tvPhone.getText().toString())) {
            showLongToast("请输入正确的手机号码");
            return;
        }
        // Unix time in whole seconds; the same value goes into the sign and into the token call.
        int now_time =(int) (new Date().getTime() / 1000);
        Map<String,Object> params = new HashMap<>();
        params.put("appID","YOUR_APP_ID");
        params.put("appKey","YOUR_APP_KEY");
        params.put("grantType","client_credentials");
        params.put("sign",createSign(now_time));
        // The request body carries the app credentials, grant type and sign, serialized as JSON by
        // createJsonBody.
        mApi.getOauthToken(now_time, createJsonBody(params))
                .compose(this.<OauthTokenResponse>bindToLifecycle())
                .timeout(10L, TimeUnit.SECONDS).retry(2L)
                .compose(RxHelper.<OauthTokenResponse>io_main())
                .subscribe(new DisposableSubscriber<OauthTokenResponse>() {
                    @Override
                    public void onNext(OauthTokenResponse response) {
                        if(response.getErrNo()==0) {
                            getSmsCheckCode(response);
                        }else {
                            ToastUtil.toastLong("获取验证码失败,请重试!");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mCountDownTimerUtils.cancel();
                        mCountDownTimerUtils.onFinish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // The countdown starts right after the subscribe call returns; results are observed on the
        // main thread, so the callbacks above run after this field is assigned.
        mCountDownTimerUtils = new CountDownTimerUtils(tvGetCode, TOTAL_MILLIS, DOWN_INTERVAL);
        mCountDownTimerUtils.start();
    }

    /**
     * Sends the phone number with a locally generated code using the fetched access token, then
     * keeps the code returned by the server.
     */
    private void getSmsCheckCode(OauthTokenResponse response){
        int now_time =(int) (new Date().getTime() / 1000);
        String phone = tvPhone.getText().toString();
        // A new six-digit value is stored before sending, so it replaces any earlier code.
        checkCode = createCheckCode();
        Map<String,Object> params = new HashMap<>();
        // The phone is sent as a number, so the field must hold only digits.
        params.put("mobile",Long.valueOf(phone));
        params.put("checkCode",checkCode);
        mApi.getSmsCheckCode(now_time,"YOUR_APP_ID","YOUR_APP_KEY",
                response.getData().getAccessToken(),createJsonBody(params))
                .compose(this.<SmsCheckCodeResponse>bindToLifecycle())
                .timeout(10L, TimeUnit.SECONDS).retry(2L)
                .compose(RxHelper.<SmsCheckCodeResponse>io_main())
                .subscribe(new DisposableSubscriber<SmsCheckCodeResponse>() {
                    @Override
                    public void onNext(SmsCheckCodeResponse response) {
                        if(response.getErrNo()==0) {
                            // The value from the response overwrites the locally generated one and
                            // is what checkCode() compares against.
                            checkCode = response.getData().getCheckCode();
                            ToastUtil.toastLong("获取验证码成功！");
                        }else {
                            ToastUtil.toastLong("获取验证码失败,请重试!");
                            mCountDownTimerUtils.cancel();
                            mCountDownTimerUtils.onFinish();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mCountDownTimerUtils.cancel();
                        mCountDownTimerUtils.onFinish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Routes the two button clicks: next verifies the SMS code first, sure submits the new
     * password.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.fl_forget_next) {
            checkCode();

        } else if (i == R.id.fl_forget_sure) {
            reset();

        }
    }

    /**
     * Verifies the typed code against checkCode before moving on; the phone is checked again
     * because it may have changed after the code was sent.
     */
    private void checkCode(){
        String phone = tvPhone.getText().toString();
        String code = etCheckCode.getText().toString();
        if (!StringUtils.isMobileNumber(phone)) {
            showLongToast("请输入正确的手机号码");
            return;
        }
        if(TextUtils.isEmpty(code)){
            showLongToast("验证码不能为空");
            return;
        }
        // Rejects when no code has been received or the typed digits differ; with checkCode
        // 123456, entering "123456" passes and "123455" fails.
        if(checkCode == 0 || Integer.parseInt(code) != checkCode){
            showLongToast("验证码不正确");
            return;
        }
        next();
    }


    /**
     * Shared watcher for the phone and password fields; each edit only refreshes the button
     * states.
     */
    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            initFB();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Sends the dial code and phone number; a response code of 0 moves the user to the password
     * panel, any other code shows the server message.
     */
    private void testResetPassword() {
        mApi.resetPassword(country_code, tvPhone.getText().toString().trim())
                .timeout(10L, TimeUnit.SECONDS).retry(2L)
                .compose(RxHelper.<BaseResponse>io_main())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse response) {
                        if (response.getCode() == 0) {
                            llForgetImei.setVisibility(View.VISIBLE);
                            llforget.setVisibility(View.GONE);
                        } else {
                            ToastUtil.toastShort(response.getMsg());
                        }
                    }

                    @Override
                    public void onAbnormal(BaseResponse response) {
                        ToastUtil.toastShort(response.getMsg());
                    }
                });
    }

    /**
     * Enables a button by attaching this activity as its listener and disables it by removing the
     * listener, changing its colors to match.
     */
    private void initFB() {
        String phone = tvPhone.getText().toString().trim();
        String number = ed_account.getText().toString().trim();
        String password = edNewPsd.getText().toString().trim();
        String pw = edCfPsd.getText().toString().trim();
        // Next needs only a non-blank phone number; the format is checked later, on click.
        if (!TextUtils.isEmpty(phone)) {
            fbNext.setOnClickListener(this);
            fbNext.setBackgroundColor(R.color.TextNext_black, R.color.TextNext_black_a);
            fbNext.refresh();
        } else {
            fbNext.setOnClickListener(null);
            fbNext.setBackgroundColor(R.color.TextNext_black_a, R.color.TextNext_black_a);
            fbNext.refresh();
        }
        // Sure needs both password fields to be non-blank after trimming; whether they match is
        // checked in resetPassword.
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(pw)) {
            fbSure.setOnClickListener(this);
            fbSure.setBackgroundColor(R.color.TextNext_black, R.color.TextNext_black_a);
            fbSure.refresh();
        } else {
            fbSure.setOnClickListener(null);
            fbSure.setBackgroundColor(R.color.TextNext_black_a, R.color.TextNext_black_a);
            fbSure.refresh();
        }
    }

    /**
     * Back from the second panel returns to the first instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (llforget.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            llforget.setVisibility(View.VISIBLE);
            llForgetImei.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Serializes any object, here a parameter map, to JSON with Gson and wraps it as a UTF-8 JSON
     * request body.
     */
    protected RequestBody createJsonBody(Object obj) {
        Gson gson = new Gson();
        String json = gson.toJson(obj);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    // MD5 of app id, app key, app secret and timestamp
    protected String createSign(int timestamp){
        // The timestamp is appended as decimal digits after the three credential strings before
        // hashing.
        String clearSign = "YOUR_APP_ID"+"YOUR_APP_KEY"+"YOUR_APP_SECRET"+timestamp;
        String sign = MD5.encrypt(clearSign);
        return sign;
    }

    /**
     * nextInt(900000) yields 0 to 899999, so adding 100000 gives 100000 to 999999: always six
     * digits and never 0.
     */
    protected int createCheckCode(){
        return new SecureRandom().nextInt(900000)+100000;
    }
}
