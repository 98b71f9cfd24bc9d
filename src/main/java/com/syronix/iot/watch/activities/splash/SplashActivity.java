/*
 * Launch screen gate: without a cached user it sends the app to the login screen and stops;
 * otherwise it asks the presenter for the ad setting and the chat group members. The view
 * callbacks getSuccess and getFail decide the next screen. getSuccess either shows a splash ad or
 * moves on through goOn, and getFail opens the login screen. Each exit path ends in finish().
 */
package com.syronix.iot.watch.activities.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.RxBaseActivity2;
import com.lk.baselibrary.utils.SpHelper;
import com.qq.e.ads.splash.SplashAD;
import com.syronix.iot.watch.R;
import com.syronix.iot.watch.activities.main.MainActivity;
import com.syronix.iot.watch.wxapi.ChooseLoginActivity;

import javax.inject.Inject;

/**
 * 开屏广告页：刷新绑定的手表（同欢迎页），广告打开时在 splash_container 里显示开屏广告，广告关闭后进入主页。
 * 从后台回到前台（request_code=1001）时关闭本页，回到原来的主页。基类 RxBaseActivity2 不给状态栏铺白底，广告铺满全屏。
 */
public class SplashActivity extends RxBaseActivity2 implements SplashContract.View {
    private static final int REQUEST_CODE_SPLASH = 1001;

    LinearLayout llYunJing;
    ImageView appLogoImage;
    RelativeLayout rlContainer;
    RelativeLayout rlTencentGdt;
    ImageView ivAppLogo;
    FrameLayout flSplash;
    TextView skipButton;

    @Inject
    DataCache dataCache;
    @Inject
    SplashPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotitlbar();
        setContentView(R.layout.activity_splash);
        // Skip runs the same goOn that the ad is given as its callback, so both can fire; the
        // isFinishing check in goOn keeps the second call from opening MainActivity again.
        skipButton.setOnClickListener(v -> goOn());
        // The return right after finish() is needed because finish does not stop onCreate; without
        // it the presenter would still send requests for a missing user.
        if (dataCache.getUser() == null) {
            startActivity(new Intent(this, ChooseLoginActivity.class));
            finish();
            return;
        }
        presenter.getAdConfig();
        presenter.getChatGroupMembers();
    }

    @Override
    public void daggerInit() {
        DaggerSplashComponent.builder().appComponent(MyApplication.getAppComponent())
                .splashModule(new SplashModule(this, this, SpHelper.init(this))).build().inject(this);
    }

    @Override
    public void titleInit() {
    }

    @Override
    public void onBackPressed() {
        // 开屏页不响应返回键
    }

    @Override
    public void setPresenter(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getSuccess() {
        // The open_ad flag is read from SharedPreferences with a default of false, so an unset
        // flag skips the ad and goes straight on.
        if (SpHelper.init(this).getBoolean("open_ad", false)) {
            // goOn is handed to the ad as its callback and 3000 as the fetch delay; the ad is
            // drawn into flSplash.
            new SplashAD(this, "YOUR_GDT_POS_ID", this::goOn, 3000).fetchAndShowIn(flSplash);
        } else {
            goOn();
        }
    }

    @Override
    public void getFail() {
        Intent intent = new Intent();
        // Targets the login activity by class name under the running package name rather than by
        // class reference.
        intent.setClassName(getPackageName(), getPackageName() + ".wxapi.ChooseLoginActivity");
        startActivity(intent);
        finish();
    }

    /**
     * 广告结束：冷启动进入主页，从后台回来则回到原来的页面
     */
    private void goOn() {
        if (isFinishing()) {
            return;
        }
        // Example: a cold start carries no request_code, so getIntExtra yields 0, 0 != 1001, and
        // MainActivity opens; a return from background passes 1001, so only this page closes.
        if (getIntent().getIntExtra("request_code", 0) != REQUEST_CODE_SPLASH) {
            Jump2Activity(MainActivity.class);
        }
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
