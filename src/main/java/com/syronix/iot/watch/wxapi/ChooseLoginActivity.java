/*
 * Login choice screen. On creation it logs out: it drops the MQTT connection, clears the cached
 * user (and the device when asked), and wipes the local user and device tables. It then offers
 * phone, password and WeChat login. Each login entry point checks the agreement checkbox, whose
 * label is turned into three clickable links to web pages. Dagger supplies the data cache and
 * database manager before init uses them. EventBus delivers WeChat user info, which goes to the
 * presenter, and a finish event that closes the screen. Back must be pressed twice within two
 * seconds to leave.
 */
package com.syronix.iot.watch.wxapi;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.midezo.adddevice.R;
import com.midezo.adddevice.base.dagger.ActivityModule;
import com.midezo.adddevice.base.dagger.BaseModule;
import com.midezo.adddevice.base.mvp.BasePresenterActivity;
import com.midezo.adddevice.dialog.ChooseLoginDialog;
import com.midezo.deviceinfo.bean.NowBindEvent;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.WxUserinfoResponse;
import com.lk.baselibrary.customview.MyClickSpan;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.ClickUtil;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.StatusBarUtil;
import com.lk.baselibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the MVP view for WXEntryPresenter and as the listener for the login-type dialog built in
 * init.
 */
public class ChooseLoginActivity extends BasePresenterActivity<WXEntryPresenter> implements WXEntryContract.IView, ChooseLoginDialog.ChooseLoginListener {

    @BindView(R.id.tv_user_book)
    TextView tvUserBook;
    // 微信第三方唤起登录功能
    private IWXAPI iwxapi;
    @BindView(R.id.btn_login_wechat)
    LinearLayout btnLoginWeChat;
    @BindView(R.id.btn_login_phone)
    LinearLayout btnLoginPhone;
    @BindView(R.id.yingsi_login_checkbox)
    CheckBox yingsiLoginCheckbox;
    @BindView(R.id.iv_login_logo)
    ImageView ivLoginLogo;
    @BindView(R.id.tv_agree_with_privacy)
    TextView tvAgreeWithPrivacy;

    private SpHelper spHelper;
    private boolean mIsStartWeChatLogin;
    Bundle bundle;
    @Inject
    DataCache dataCache;
    @Inject
    GreenDaoManager greenDaoManager;
    private ChooseLoginDialog chooseLoginDialog;
    private boolean loginOffLine;
    /**
     * Set by the first back press and reset by a 2000 ms timer; a second press while it is true
     * leaves the screen.
     */
    private boolean mIsExit = false;
    private KProgressHUD kProgressHUD;
    /**
     * Distribution channel, read from a manifest meta-data entry in onCreate.
     */
    private String channel = "";
    private Handler mHandler = new Handler();

    //加载微信及手机登录布局
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setNotitlbar();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_wxenpty);
        ApplicationInfo appInfo = null;
        try {
            // GET_META_DATA is required for appInfo.metaData to be filled in.
            appInfo = context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        channel = appInfo.metaData.getString("BaiduMobAd_CHANNEL");
        StatusBarUtil.setColorNoTranslucent(this,getResources().getColor(com.lk.baselibrary.R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR );
        // Binding must follow setContentView so the @BindView fields can find their views.
        ButterKnife.bind(this);
        // Injection fills dataCache and greenDaoManager, which init uses, so it has to run before
        // init.
        DaggerWXEnptyComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build()
                .inject(this);
        spHelper = SpHelper.init(ChooseLoginActivity.this);
        // The api is created on each onCreate and handed to GlobalHolder so other code can reach
        // the same instance.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        GlobalHolder.getInstance().setIwxapi(iwxapi);
        init();
        setLogo();
        setAgreeText();
        // Registered here and unregistered in onDestroy; the @Subscribe methods receive events
        // only in between.
        EventBus.getDefault().register(this);
        LogUtil.e("Choose", "onCreate--------->");
    }

    private void setLogo() {
            ivLoginLogo.setImageResource(R.mipmap.appicon);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.e("Choose", "onStart--------->");
    }

    private void init() {
        // Reaching this screen logs the app out: the MQTT link is dropped and the cached user is
        // cleared.
        MqttConfig.getInstance().disconet();
        dataCache.setUser(null);
        loginOffLine = getIntent().getBooleanExtra("loginOffLine", false);
        // The cached device is cleared only when the loginOffLine extra is true; the extra
        // defaults to false.
        if (loginOffLine) {
            dataCache.setDevice(null);
        }
        // The table wipes run on a plain background thread to keep database work off the UI
        // thread, so they may still be running after onCreate returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                greenDaoManager.getSession().getUserInfoDao().deleteAll();
                greenDaoManager.getSession().getDeviceInfoDao().deleteAll();
            }
        }).start();
        chooseLoginDialog = new ChooseLoginDialog(this);
        chooseLoginDialog.setChooseLoginListener(this);
        // The agreement box starts unchecked on every creation, so the user must tick it again.
        yingsiLoginCheckbox.setChecked(false);
    }

    private void setAgreeText() {
        if (tvAgreeWithPrivacy != null) {
            // The label's own layout text is restyled, so it must contain all three bracketed
            // titles. indexOf returns -1 for a missing title, and setSpan then rejects the
            // negative start.
            String totalText = tvAgreeWithPrivacy.getText().toString();
            SpannableStringBuilder styleString = new SpannableStringBuilder(totalText);
            ForegroundColorSpan fontColor1 = new ForegroundColorSpan(getResources().getColor(R.color.black));
            ForegroundColorSpan fontColor2 = new ForegroundColorSpan(getResources().getColor(R.color.black));
            // Each click span starts the web screen by component name within this app's package,
            // with isFromLogin true and a WEBTYPE of 3, 5 or 6, one per title.
            MyClickSpan clickYingsi = new MyClickSpan(context, new MyClickSpan.OnMySpanClickListener() {
                @Override
                public void onMySpanClick() {
                    Intent intent = new Intent();
                    ComponentName componentName = new ComponentName(ApkUtils.getAppInfo(ChooseLoginActivity.this.context).getPkName(),"com.dorrelix.mine.function.web.WebActivity");
                    intent.setComponent(componentName);
                    intent.putExtra("isFromLogin", true);
                    intent.putExtra("WEBTYPE",3);
                    context.startActivity(intent);
                }
            });

            MyClickSpan clickRegister = new MyClickSpan(context, new MyClickSpan.OnMySpanClickListener() {
                @Override
                public void onMySpanClick() {
                    Intent intent = new Intent();
                    ComponentName componentName = new ComponentName(ApkUtils.getAppInfo(ChooseLoginActivity.this.context).getPkName(),"com.dorrelix.mine.function.web.WebActivity");
                    intent.setComponent(componentName);
                    intent.putExtra("isFromLogin", true);
                    intent.putExtra("WEBTYPE",5);
                    context.startActivity(intent);
                }
            });

            MyClickSpan childRegister = new MyClickSpan(context, new MyClickSpan.OnMySpanClickListener() {
                @Override
                public void onMySpanClick() {
                    Intent intent = new Intent();
                    ComponentName componentName = new ComponentName(ApkUtils.getAppInfo(ChooseLoginActivity.this.context).getPkName(),"com.dorrelix.mine.function.web.WebActivity");
                    intent.setComponent(componentName);
                    intent.putExtra("isFromLogin", true);
                    intent.putExtra("WEBTYPE",6);
                    context.startActivity(intent);
                }
            });
            int start1 = totalText.indexOf("《用户服务协议》");
            int start2 = totalText.indexOf("《隐私政策》");
            int start3 = totalText.indexOf("《儿童隐私政策》");

            // Each end adds that title's length including its brackets: 8, 6 and 8 characters. A
            // title found at index 10 with length 8 therefore spans 10 to 18.
            int end1 = start1 + 8;
            int end2 = start2 + 6;
            int end3 = start3 + 8;
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span; the color
            // spans and click spans share the same ranges.
            styleString.setSpan(fontColor1, start1, end1 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styleString.setSpan(fontColor2, start2, end2 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styleString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styleString.setSpan(clickYingsi, start1, end1 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styleString.setSpan(clickRegister, start2, end2 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styleString.setSpan(childRegister, start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView does not route touches to the click spans.
            tvAgreeWithPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
            tvAgreeWithPrivacy.setText(styleString);
            // A transparent highlight hides the selection color drawn while a link is pressed.
            tvAgreeWithPrivacy.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * @param view
     * 使用手机登录
     */
    @OnClick(R.id.btn_login_phone)
    public void loginType(View view) {
        // Phone login opens LoginActivity by class name with LOGIN_TYPE 4, the same as the SMS
        // choice in the dialog.
        if (yingsiLoginCheckbox.isChecked()) {
            Intent intent = new Intent();
            intent.setClassName(ApkUtils.getAppInfo(this).getPkName(), "com.syronix.iot.watch.login.LoginActivity");
            intent.putExtra("LOGIN_TYPE", 4);
            startActivity(intent);
        } else {
            showShortToast("同意以下协议才能登录");
        }
    }

    /**
     * @param view
     * 使用微信登录的回调
     */
    @OnClick(R.id.btn_login_wechat)
    public void loginWeChat(View view) {
        // ClickUtil.canClick guards against repeated taps; a refused tap does nothing, not even
        // the toast.
        if (!ClickUtil.canClick()) {
            return;
        }
        if (yingsiLoginCheckbox.isChecked()) {
            if (!iwxapi.isWXAppInstalled()) {
                ToastUtil.toastLong("您还未安装微信客户端");
                return;
            }
            // The auth request asks for the snsapi_userinfo scope with a fixed state of "none".
            // sendReq only hands it to WeChat, and nothing here waits for the reply.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            iwxapi.sendReq(req);
            LogUtil.e("Choose", "SendAuth.Req-------->");
        } else {
            showShortToast("请点击勾选同意用户协议和隐私政策");
        }
    }

    @Override
    public void showShortToast(final String msg) {
        // Posting to the UI thread lets callers on any thread show the toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.toastShort(msg);
            }
        });
    }

    @Override
    public void showLongToast(String msg) {

    }

    @OnClick(R.id.tv_user_book)
    public void userBook() {
        // The login-type dialog opens only after the agreement box is ticked; its choices arrive
        // in onLoginTypeClick.
        if (yingsiLoginCheckbox.isChecked()) {
            if (chooseLoginDialog != null) {
                chooseLoginDialog.show();
            }
        } else {
            showShortToast("请点击勾选同意用户协议和隐私政策");
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindWxNow(NowBindEvent event) {
        event.isBindWxNow();

    }
    //微信登录回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openWxLogin(WxUserinfoResponse response) {
        // Reads the openid and accesstoken saved in SpHelper, which are empty when absent, and
        // passes them to the presenter together with the constant 2 and the event.
        mPresenter.getWxUserInfo(spHelper.getString("openid",""), spHelper.getString("accesstoken",""),2,response);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(FinishActivityEvent event) {
        // The progress HUD, if one exists, is dismissed before finish so it does not outlive the
        // window.
        if (kProgressHUD != null) {
            kProgressHUD.dismiss();
        }

        finish();
    }

    @Override
    protected void onStop() {
        LogUtil.d("Choose", "onStop--------->");
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        LogUtil.d("Choose", "onDestroy--------->");
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBackPressed() {
        // Example: a press at t=0 shows the exit toast and sets mIsExit. A second press before
        // t=2000 ms runs the default back handling and then moves the task to the background,
        // while a later press starts the cycle over.
        if (mIsExit) {
            super.onBackPressed();
            moveTaskToBack(true);
        } else {
            showShortToast(getString(R.string.app_exit,getString(R.string.app_name2)));
            mIsExit = true;
            // The timer fires on an RxJava background scheduler, so mIsExit is reset off the UI
            // thread.
            Observable.timer(2000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    mIsExit = false;
                }
            });
        }
    }

    @Override
    public void onLoginTypeClick(int loginType) {
        // CHOOSE_PHONE_LOGIN is SMS login (LOGIN_TYPE 4), CHOOSE_IMEI_LOGIN is password login
        // (LOGIN_TYPE 3), and CHOOSE_WECHAT_LOGIN takes the WeChat path, which still needs the
        // checkbox.
        switch (loginType) {
            case ChooseLoginDialog.CHOOSE_PHONE_LOGIN:
                //短信登录
                Intent intent = new Intent();
                intent.setClassName(ApkUtils.getAppInfo(this).getPkName(), "com.syronix.iot.watch.login.LoginActivity");
                intent.putExtra("LOGIN_TYPE", 4);
                startActivity(intent);
                chooseLoginDialog.dismiss();
                break;
            case ChooseLoginDialog.CHOOSE_IMEI_LOGIN:
                //密码登录
                Intent intent1 = new Intent();
                intent1.setClassName(ApkUtils.getAppInfo(this).getPkName(), "com.syronix.iot.watch.login.LoginActivity");
                intent1.putExtra("LOGIN_TYPE", 3);
                startActivity(intent1);
                break;
            case ChooseLoginDialog.CHOOSE_WECHAT_LOGIN:
                loginWeChat(null);
                break;
            default:
                break;
        }
        // The dialog is dismissed after every choice, including unknown types that fall through to
        // default.
        if (chooseLoginDialog != null) {
            chooseLoginDialog.dismiss();
        }
    }

    //get title data
    @Override
    public int getTitleText() {
        // Returns 0, so this screen supplies no title resource.
        return 0;
    }

    @Override
    public void jump2activity(Intent intent) {

    }

    @Override
    public void jump2activity(Class c) {

    }

    @Override
    public void jump2activityWithData(String key, Parcelable data, Class c) {

    }

}
