/*
 * Splash screen that waits two seconds and then routes the user. A first launch goes to the guide,
 * a missing cached user goes to login, and a cached user starts a device fetch through the
 * presenter, whose getSuccess or getFail callback opens the main screen or the login screen.
 * daggerInit fills the injected fields, the posted Runnable reads them, and onDestroy clears that
 * Runnable so it cannot run after the screen is gone.
 */
package com.syronix.iot.watch.activities.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.PreferencesUtils;
import com.lk.baselibrary.utils.ScreenUtil;
import com.lk.baselibrary.utils.StatusBarUtil;
import com.syronix.iot.watch.R;
import com.syronix.iot.watch.activities.guide.GuideActivity;
import com.syronix.iot.watch.activities.main.MainActivity;
import com.syronix.iot.watch.wxapi.ChooseLoginActivity;

import javax.inject.Inject;

public class WelcomeActivity extends RxBaseActivity implements WelcomeContract.View {
    @Inject
    DataCache dataCache;
    @Inject
    DataCache cache;
    @Inject
    WelcomePresenter presenter;
    /**
     * Created while the activity is constructed, so the delayed Runnable runs on that thread's
     * looper; onDestroy removes everything posted to it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotitlbar();
        setContentView(R.layout.activity_welcome);
        StatusBarUtil.immersiveOnlyStatus(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setStatusColor(0xFFFFFFFF, 0xFFFFFFFF);
        ScreenUtil.init(this);
        // The 2000 ms delay holds the splash on screen, and all routing checks run inside the
        // Runnable rather than at creation, so onDestroy can still cancel them.
        handler.postDelayed(new Runnable() {
            public void run() {
                // The flag defaults to true when absent, so a fresh install reads true and stores
                // false, and only that first run shows the guide.
                if (PreferencesUtils.getBoolean("firstUse", true)) {
                    PreferencesUtils.putBoolean("firstUse", false);
                    Jump2Activity(GuideActivity.class);
                    finish();
                } else {
                    if (dataCache.getUser() == null) {
                        Intent intent = new Intent(WelcomeActivity.this, ChooseLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // MQTT setup and the device fetch run only when getUser returned non-null,
                        // which the presenter needs because it reads fields of the user it
                        // captured at construction.
                        MqttConfig.getInstance().init(dataCache);
                        presenter.getChatGroupMembers();
                    }
                }


            }
        }, 2000);
    }

    @Override
    public void daggerInit() {
        // Both setters are required before build. Passing this twice makes the activity both the
        // view and the lifecycle source that the network call is bound to.
        DaggerWelcomeComponent.builder().appComponent(MyApplication.getAppComponent())
                .welcomeModule(new WelcomeModule(this, this)).build().inject(this);
        LogUtil.d("dataCache", dataCache == null ? "true" : "false");
    }

    @Override
    public void titleInit() {

    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Returning true consumes Back, so the splash cannot be dismissed while the delayed
        // routing is pending; other keys get the default handling.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setPresenter(WelcomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getSuccess() {
            Jump2Activity(MainActivity.class);
        finish();

    }

    @Override
    public void getFail() {

        // Opens the login screen through a class name built from the package name, then finishes
        // the splash.
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), getPackageName() + ".wxapi.ChooseLoginActivity");
        startActivity(intent);
        finish();
    }
    @Override
    protected void onDestroy() {
        // Passing null matches every token, so all pending callbacks are removed and the routing
        // Runnable cannot start another screen after this one is destroyed.
        handler.removeCallbacksAndMessages(null);
        WelcomeActivity.this.finish();
        AppManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
