/*
 * Phone-number login screen that switches between password and SMS-code modes and forwards the
 * attempt to LoginPresenter. onCreate injects the presenter, binds the views and reads the saved
 * country code. Getting a code runs a chain: getOauthToken, then onOauthToken generates a
 * six-digit code and asks the presenter to send it, then onSmsCheckCode stores the code from the
 * response. login compares the typed code with that stored value before calling smsLogin. A
 * registration result refills the form in password mode, and a FinishActivityEvent on EventBus
 * closes the screen.
 */
package com.syronix.iot.watch.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.midezo.adddevice.activity.register.RegisterActivity;
import com.midezo.adddevice.base.dagger.ActivityModule;
import com.midezo.adddevice.base.dagger.BaseModule;
import com.midezo.adddevice.base.mvp.BasePresenterActivity;
import com.midezo.adddevice.rxretrofit.response.OauthTokenResponse;
import com.midezo.deviceinfo.rxretrofit.response.SmsCheckCodeResponse;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.CountDownTimerUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.StringUtils;
import com.lk.baselibrary.utils.ToastUtil;
import com.syronix.iot.watch.R;
import com.syronix.iot.watch.wxapi.FinishActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机号登录：LOGIN_TYPE 3 密码登录，4 短信验证码登录（ChooseLoginActivity 传入）
 */
public class LoginActivity extends BasePresenterActivity<LoginPresenter> implements LoginContract.IView {
    /**
     * Request code for RegisterActivity. onActivityResult acts only when that activity also
     * returns RESULT_REGISTER.
     */
    private static final int REQUEST_REGISTER = 666;
    private static final int RESULT_REGISTER = 667;

    private TextView tvAreaCode;
    private EditText edPhone;
    private EditText edPassword;
    private View llCode;
    private EditText edCode;
    private TextView tvGetCode;
    private TextView tvSwitch;
    private int loginType;
    private String countryCode;
    /**
     * 0 means no code yet, and login rejects every input while it is 0. onOauthToken sets it to a
     * value from 100000 to 999999, and onSmsCheckCode replaces it with the response's code.
     */
    private int checkCode;
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Injection must run before any click can reach mPresenter. This activity is passed as
        // both ActivityModule arguments.
        DaggerLoginComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build()
                .inject(this);
        tvAreaCode = findViewById(R.id.tv_login_area_code);
        edPhone = findViewById(R.id.ed_login_phone);
        edPassword = findViewById(R.id.ed_login_password);
        llCode = findViewById(R.id.ll_login_code);
        edCode = findViewById(R.id.ed_login_code);
        tvGetCode = findViewById(R.id.tv_login_get_code);
        tvSwitch = findViewById(R.id.tv_login_switch);
        // Falls back to 86 when no country code is saved, and the label shows it with a leading
        // plus sign.
        countryCode = SpHelper.init(this).getString("country_code", "86");
        tvAreaCode.setText("+" + countryCode);
        tvGetCode.setOnClickListener(v -> getCode());
        findViewById(R.id.fb_login).setOnClickListener(v -> login());
        // Toggles the mode: 3 becomes 4, and any other value becomes 3.
        tvSwitch.setOnClickListener(v -> showLoginType(loginType == 3 ? 4 : 3));
        findViewById(R.id.tv_login_register).setOnClickListener(v ->
                startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER));
        findViewById(R.id.tv_login_forget).setOnClickListener(v -> {
            Intent intent = new Intent();
            // Opens the forgot-password screen by class name, inside the package name that
            // ApkUtils returns.
            intent.setClassName(ApkUtils.getAppInfo(this).getPkName(), "com.dorrelix.mine.function.fogetpassword.ForgetPasswordActivity");
            startActivity(intent);
        });
        // Defaults to password mode when the intent carries no LOGIN_TYPE. EventBus registration
        // here is undone in onDestroy.
        showLoginType(getIntent().getIntExtra("LOGIN_TYPE", 3));
        EventBus.getDefault().register(this);
    }

    /**
     * Only 3 shows the password field and only 4 shows the code row, so any other value hides
     * both. The title is refreshed because getTitleText reads loginType.
     */
    private void showLoginType(int type) {
        loginType = type;
        edPassword.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        llCode.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
        tvSwitch.setText(type == 3 ? R.string.loginpage_use_code : R.string.loginpage_use_password);
        titlebarView.setTitle(getTitleText());
    }

    @Override
    public int getTitleText() {
        return loginType == 4 ? R.string.loginpage_code_login : R.string.loginpage_password_login;
    }

    private void getCode() {
        // The raw, untrimmed text is checked, so surrounding spaces fail this test.
        if (!StringUtils.isMobileNumber(edPhone.getText().toString())) {
            ToastUtil.toastShort(getString(R.string.please_input_correct_number));
            return;
        }
        // The token request is asynchronous. The 60-second countdown, ticking each second, starts
        // at once, and codeFailed stops it if either request reports an error.
        mPresenter.getOauthToken();
        countDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000L, 1000L);
        countDownTimerUtils.start();
    }

    private void login() {
        String phone = edPhone.getText().toString().trim();
        // Password mode sends the trimmed values without any local checks.
        if (loginType == 3) {
            mPresenter.passwordLogin(phone, edPassword.getText().toString().trim(), countryCode);
            return;
        }
        String code = edCode.getText().toString().trim();
        if (!StringUtils.isMobileNumber(phone)) {
            ToastUtil.toastShort(getString(R.string.please_input_correct_number));
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.toastShort(getString(R.string.check_code_can_not_empty));
        } else if (checkCode == 0 || !code.equals(String.valueOf(checkCode))) {
            ToastUtil.toastShort("验证码不正确");
        } else {
            mPresenter.smsLogin(phone, code);
        }
    }

    @Override
    public void onOauthToken(OauthTokenResponse response) {
        if (response.getErrNo() == 0) {
            // nextInt(900000) yields 0 to 899999, so adding 100000 gives a six-digit code from
            // 100000 to 999999.
            checkCode = new java.security.SecureRandom().nextInt(900000) + 100000;
            // The phone is sent as typed, without trimming, and the presenter parses it as a
            // number.
            mPresenter.getCheckCode(response.getData().getAccessToken(), edPhone.getText().toString(), checkCode);
        } else {
            codeFailed();
        }
    }

    @Override
    public void onSmsCheckCode(SmsCheckCodeResponse response) {
        if (response.getErrNo() == 0) {
            // Overwrites the locally generated value, so login compares against the code in the
            // response.
            checkCode = response.getData().getCheckCode();
            ToastUtil.toastLong("验证码获取成功！");
        } else {
            codeFailed();
        }
    }

    private void codeFailed() {
        // cancel stops the ticks, and calling onFinish directly runs the timer's end handling at
        // once.
        countDownTimerUtils.cancel();
        countDownTimerUtils.onFinish();
        ToastUtil.toastLong("验证码获取失败,请重新获取！");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 注册成功：带回手机号和密码，直接用密码登录
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_REGISTER && data != null) {
            // A leading plus sign is stripped so the label does not show it twice; for example
            // "+86" becomes "86" and the label reads "+86".
            countryCode = data.getStringExtra("countryCode").replace("+", "");
            tvAreaCode.setText("+" + countryCode);
            edPhone.setText(data.getStringExtra("phone"));
            edPassword.setText(data.getStringExtra("password"));
            showLoginType(3);
        }
    }

    @Override
    public android.content.Context getContext() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(FinishActivityEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters and cancels the timer before super.onDestroy, so no event or tick reaches a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
