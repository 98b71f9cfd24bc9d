/*
 * Runs the sign-up screen, which collects a phone number, an SMS code and a password typed twice,
 * and passes checked input to the injected presenter. Getting a code is a chain: getCode asks the
 * presenter for an OAuth token, onOauthToken makes a six-digit code and asks the presenter to send
 * it, and onSmsCheckCode stores the code the server returns. The checkCode field links the steps,
 * because onClick compares the typed code against it before registAccounts runs. The register
 * button accepts clicks only while all four fields hold non-blank text, and registSuccess hands
 * the phone, password and region back to the caller with result code 667.
 */
package com.midezo.adddevice.activity.register;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.midezo.adddevice.R;
import com.midezo.adddevice.activity.import_address.ChoiceAddressActivity;
import com.midezo.adddevice.base.dagger.ActivityModule;
import com.midezo.adddevice.base.dagger.BaseModule;
import com.midezo.adddevice.base.mvp.BasePresenterActivity;
import com.midezo.adddevice.rxretrofit.response.OauthTokenResponse;
import com.midezo.deviceinfo.rxretrofit.response.SmsCheckCodeResponse;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.customview.MyClickSpan;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.CountDownTimerUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.StatusBarUtil;
import com.lk.baselibrary.utils.StringUtils;

public class RegisterActivity extends BasePresenterActivity<RegisterPresenter> implements RegisterContract.IView, View.OnClickListener {
    @BindView(R.id.ed_register_phones)
    EditText edPhome;
    @BindView(R.id.ed_register_psw)
    EditText edPSW;
    @BindView(R.id.ed_register_confirm_psw)
    EditText edCFPSW;
    @BindView(R.id.tv_register_address)
    TextView tvAddressName;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.fb_login2)
    FilletButton regist;
    @BindView(R.id.tv_user_book)
    TextView tvBook;
    @BindView(R.id.get_code)
    TextView tvGetCode;
    @BindView(R.id.ed_check_code)
    EditText etCheckCode;
    @BindView(R.id.yingsi_checkbox)
    CheckBox yingsiCheckbox;
    /**
     * Numeric dialing code sent with the registration. It comes from the saved "country_code"
     * preference, or 86 if none is saved, and the region picker result replaces it.
     */
    private int AreaCode;
    /**
     * A new timer is made on each accepted code request. The failure paths cancel it and then call
     * onFinish at once, so the label resets without waiting out the countdown.
     */
    private CountDownTimerUtils countDownTimerUtils;
    private static final int SMS_MAX = 300477;
    private static final int SMS_MIN = 300462;
    private static final int SMS_ERROR_PAGER = 17;
    /**
     * A value of 0 means no code has been obtained, and onClick rejects registration in that
     * state. onOauthToken sets it to a locally generated code, and onSmsCheckCode then overwrites
     * it with the value the server returns.
     */
    private int checkCode;
    private SpHelper spHelper;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
        // The light-status-bar flag switches the status bar icons to dark so they show against the
        // white bar color set above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_register);
        // Injection fills mPresenter, which the click and callback handlers rely on.
        DaggerRegisterComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this,this))
                .baseModule(new BaseModule())  //请务必将此module添加到inject中
                .build()
                .inject(this);
        init();
    }

    @SuppressLint("WrongConstant")
    private void init() {
        titlebarView.setVisibility(View.GONE);
        titlebarView.setColor(R.color.white);
        titlebarView.setTitleColor(R.color.c_131313);
        titlebarView.setLeftBtnImage(R.drawable.icon_black_return);
        spHelper = SpHelper.init(this);
        // Restores the last chosen region. For example, with nothing saved the label shows "+86"
        // and AreaCode becomes 86. parseInt throws if the stored code is not numeric.
        String address = spHelper.getString("address", "中国");
        String countryCode = spHelper.getString("country_code", "86");
        AreaCode = Integer.parseInt(countryCode);
        tvAreaCode.setText("+" + countryCode);
        tvAddressName.setText(address);
        // Each field gets its own watcher, so an edit to any one of them re-evaluates the register
        // button.
        edPhome.addTextChangedListener(new MyTextWatcher());
        edPSW.addTextChangedListener(new MyTextWatcher());
        edCFPSW.addTextChangedListener(new MyTextWatcher());
        etCheckCode.addTextChangedListener(new MyTextWatcher());
        setAgreeText();
        // The agreement box always starts unticked, so it must be ticked again on every visit.
        yingsiCheckbox.setChecked(false);
        // All fields start empty, so this leaves the button disabled and without a listener.
        initFB();
    }

    /**
     * Finds the three bracketed document titles in the label's existing text. Each title is
     * colored black and made clickable, and a click opens the web screen with WEBTYPE 3, 5 or 6
     * respectively.
     */
    private void setAgreeText() {
        if (tvBook != null) {
            String text = tvBook.getText().toString();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            ForegroundColorSpan userForColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));//创建前景颜色对象
            ForegroundColorSpan appForColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));//创建前景颜色对象

            MyClickSpan userSpan = new MyClickSpan(context, new MyClickSpan.OnMySpanClickListener() {
                @Override
                public void onMySpanClick() {
                    Intent intent = new Intent();
                    // The web screen is addressed by this app's package name plus a class-name
                    // string, not by a class reference. WEBTYPE 3 is the same value userBook
                    // sends.
                    intent.setComponent(new ComponentName(ApkUtils.getAppInfo(context).getPkName(), "com.dorrelix.mine.function.web.WebActivity"));
                    intent.putExtra("fromRegister", true);
                    intent.putExtra("WEBTYPE", 3);
                    context.startActivity(intent);
                }
            });
            MyClickSpan appSpan = new MyClickSpan(context, new MyClickSpan.OnMySpanClickListener() {
                @Override
                public void onMySpanClick() {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(ApkUtils.getAppInfo(context).getPkName(), "com.dorrelix.mine.function.web.WebActivity"));
                    intent.putExtra("fromRegister", true);
                    intent.putExtra("WEBTYPE", 5);
                    context.startActivity(intent);
                }
            });
            MyClickSpan childSpan = new MyClickSpan(context, new MyClickSpan.OnMySpanClickListener() {
                @Override
                public void onMySpanClick() {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(ApkUtils.getAppInfo(context).getPkName(), "com.dorrelix.mine.function.web.WebActivity"));
                    intent.putExtra("fromRegister", true);
                    intent.putExtra("WEBTYPE", 6);
                    context.startActivity(intent);
                }
            });
            int userStart = text.indexOf("《用户服务协议》");
            int privacyStart = text.indexOf("《隐私政策》");
            int childPrivacyStart = text.indexOf("《儿童隐私政策》");

            // End indexes are exclusive, computed as start plus title length. For example, a title
            // starting at 5 that is 8 characters long, as "《用户服务协议》" is, gives an end of 13.
            int userEnd = userStart + "《用户服务协议》".length();//索引最后位置
            int privacyEnd = privacyStart + "《隐私政策》".length();//索引最后位置
            int childPrivacyEnd = childPrivacyStart + "《儿童隐私政策》".length();//索引最后位置

            spannableStringBuilder.setSpan(userForColorSpan, userStart, userEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(appForColorSpan, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), childPrivacyStart, childPrivacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The click spans cover exactly the same ranges as the color spans above.
            spannableStringBuilder.setSpan(userSpan, userStart, userEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(appSpan, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(childSpan, childPrivacyStart, childPrivacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod passes taps on the text to its click spans; without it the spans
            // would not react.
            tvBook.setMovementMethod(LinkMovementMethod.getInstance());
            tvBook.setText(spannableStringBuilder);
            tvBook.setHighlightColor(Color.TRANSPARENT);//去掉点击选中时的背景
        }
    }

    @Override
    public int getTitleText() {
        return R.string.register;
    }

    @OnClick(R.id.iv_register_back)
    void back() {
        finish();
    }

    /**
     * Both the region label and the area-code label open the picker. Request code 100 is the value
     * that onActivityResult matches.
     */
    @OnClick({R.id.tv_register_address,R.id.tv_area_code})
    public void getAddressName() {
        Intent intent = new Intent(this, ChoiceAddressActivity.class);
        intent.putExtra("register", true);
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.get_code)
    public void getCode() {
        String usN = edPhome.getText().toString();
        boolean mobileNumber = StringUtils.isMobileNumber(usN);
        // Nothing is requested and no countdown starts unless the number passes the mobile check.
        if (!mobileNumber) {
            showLongToast(R.string.please_input_correct_number);
        } else {
            mPresenter.getOauthToken();
            // Counts down 60 seconds on the get-code label, ticking every 1000 ms.
            countDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000L, 1000L);
            countDownTimerUtils.start();
        }
    }

    /**
     * 注册账号
     */
    public void registAccounts() {
        String phone = edPhome.getText().toString().trim();
        String psw = edPSW.getText().toString().trim();
        String cfPsw = edCFPSW.getText().toString().trim();
        // The loading dialog stays up until registSuccess or registFailure dismisses it.
        showLoading(getString(R.string.registering));
        // User name and address are sent empty, and the area code goes as its decimal string, so
        // 86 is sent as "86".
        mPresenter.registAccounts(this,"","",phone, psw, AreaCode + "");
    }


    /**
     * 用户手册
     */
    @OnClick(R.id.tv_user_book)
    public void userBook() {
        Intent intent = new Intent();
        //设置要跳转的Activity的名字
        intent.setClassName(ApkUtils.getAppInfo(this).getPkName(), "com.dorrelix.mine.function.web.WebActivity");
        intent.putExtra("fromRegister", true);
        intent.putExtra("WEBTYPE", 3);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This runs for any result code as long as data is non-null. The picker returns the
        // dialing code under the "phone" extra, and parseInt throws if that extra is missing or
        // not numeric.
        if (data != null) {
            switch (requestCode) {
                case 100:
                    String addressName = data.getStringExtra("address");
                    String code = data.getStringExtra("phone");
                    AreaCode = Integer.parseInt(code);
                    LogUtil.d("country", "country:" + addressName + "  code:" + AreaCode);
                    tvAddressName.setText(addressName);
                    tvAreaCode.setText("+"+code);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void registSuccess() {
        dismissLoadingDialog();
        ToastUtil.showShortToast(R.string.reg_suc);
        String phone = edPhome.getText().toString().trim();
        String psw = edPSW.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("address", tvAddressName.getText().toString().trim());
        // The code is read from the label, so it keeps the "+" prefix, for example "+86" rather
        // than "86".
        intent.putExtra("countryCode", tvAreaCode.getText().toString().trim());
        intent.putExtra("phone", phone);
        intent.putExtra("password", psw);
        // Result code 667 tells the caller that registration succeeded and the extras carry the
        // login details.
        setResult(667, intent);
        finish();
    }

    @Override
    public void registFailure() {
        dismissLoadingDialog();
    }

    @Override
    public void onOauthToken(OauthTokenResponse response) {
        // An errNo of 0 means the token was issued. A code from 100000 to 999999 is stored first
        // and then sent together with the access token.
        if (response.getErrNo() == 0) {
            String phone = edPhome.getText().toString();
            checkCode = mPresenter.createCheckCode();
            mPresenter.getCheckCode(response.getData().getAccessToken(), phone, checkCode);
        }else {
            countDownTimerUtils.cancel();
            countDownTimerUtils.onFinish();
            ToastUtil.showLongToast("验证码获取失败,请重新获取！");
        }
    }

    @Override
    public void onSmsCheckCode(SmsCheckCodeResponse response) {
        if (response.getErrNo() == 0) {
            // The server's returned code replaces the locally generated one, and it is the value
            // onClick checks against.
            checkCode = response.getData().getCheckCode();
            ToastUtil.showLongToast("验证码获取成功！");
        }else {
            countDownTimerUtils.cancel();
            countDownTimerUtils.onFinish();
            ToastUtil.showLongToast("验证码获取失败,请重新获取！");
        }
    }

    /**
     * Only onTextChanged does any work: it re-evaluates the button on every keystroke in any of
     * the four fields.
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
     * This listener is attached to the button only while initFB finds all fields filled. The
     * checks run in this order: agreement ticked, valid number, code present, password present,
     * password length 6 to 16 after trimming, passwords equal, code matches. For example, "12345"
     * fails the length check.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fb_login2:
                if (yingsiCheckbox.isChecked()) {
                    String phone = edPhome.getText().toString();
                    String checkCode = etCheckCode.getText().toString();
                    String psw = edPSW.getText().toString().trim();
                    String cfPsw = edCFPSW.getText().toString().trim();
                    boolean mobileNumber = StringUtils.isMobileNumber(phone);
                    if (!mobileNumber) {
                        showLongToast(R.string.please_input_correct_number);
                    } else if (TextUtils.isEmpty(checkCode)) {
                        showLongToast(R.string.check_code_can_not_empty);
                    } else if (TextUtils.isEmpty(psw)) {
                        ToastUtil.showShortToast(R.string.password_hint);
                    } else if (psw.length() < 6 || psw.length() > 16) {
                        ToastUtil.showShortToast("密码为6~16位字符内");
                    } else if (!psw.equals(cfPsw)) {
                        ToastUtil.showShortToast("密码不一致");
                    }else if (this.checkCode == 0 || Integer.parseInt(checkCode) != this.checkCode){
                        ToastUtil.showShortToast("验证码不正确");
                    } else {
                        registAccounts();
                    }
                }else {
                    showLongToast("请先同意以下协议再注册");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据输入内容更新注册按钮状态
     */
    private void initFB() {
        String uPhome = edPhome.getText().toString().trim();
        String upsw = edPSW.getText().toString().trim();
        String ucfpsw = edCFPSW.getText().toString().trim();
        String usercode = etCheckCode.getText().toString().trim();
        if (TextUtils.isEmpty(uPhome) || TextUtils.isEmpty(upsw) || TextUtils.isEmpty(ucfpsw) || TextUtils.isEmpty(usercode)) {
            regist.setEnabled(false);
            regist.setOnClickListener(null);
            regist.setBackgroundColor(R.color.TextNext_black_a, R.color.TextNext_black);
            regist.refresh();
        } else {
            regist.setEnabled(true);
            regist.setOnClickListener(this);
            regist.setBackgroundColor(R.color.TextNext_black, R.color.TextNext_black_a);
            regist.refresh();
        }
    }



}
