/*
 * Shows the watch's current Wi-Fi, lists the networks the watch reports, and sends a chosen
 * network with its password. onCreate injects the presenter, sets up the list, registers for
 * events, and then asks for the current network and for a scan. The scan result arrives as a
 * WiFiListEvent, is parsed from JSON and replaces the adapter's data. Tapping a row opens a
 * password dialog whose input goes to setWatchWifi, and on success the view shows the chosen name.
 */
package com.midezo.deviceinfo.activity.watch_wifi;

import android.os.Bundle;
import android.text.InputType;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.WiFiInfo;
import com.lk.baselibrary.mqtt.event.WiFiListEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 手表 WiFi：显示手表当前 WiFi，打开时让手表搜索附近网络（结果经 MQTT "wifi" 到达），点一个网络输入密码后下发。
 */
public class WatchWifiSettingActivity extends BasePresenterActivity<WatchWifiSettingPresenter>
        implements WatchWifiSettingContract.IView, WifiAdapter.OnWifiItemClick {

    private TextView tvCurrentWifi;
    private WifiAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_wifi_setting);
        // Injection must come before any use of mPresenter, which is null until inject sets it.
        DaggerWatchWifiSettingComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .baseModule(new BaseModule())
                .activityModule(new ActivityModule(this, this))
                .build().inject(this);
        tvCurrentWifi = findViewById(R.id.tv_current_wifi);
        RecyclerView rvWifi = findViewById(R.id.rv_wifi);
        rvWifi.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WifiAdapter(this, null);
        mAdapter.setOnWifiItemClick(this);
        rvWifi.setAdapter(mAdapter);
        // Registering before getWatchWifiList means a subscriber is already in place when the list
        // reply is posted.
        EventBus.getDefault().register(this);
        mPresenter.getWatchWifi();
        mPresenter.getWatchWifiList();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops further events from reaching an activity that is being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** 手表搜索到的 WiFi 列表（JSON 数组） */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiListEvent(WiFiListEvent event) {
        // TypeToken carries the generic element type, so Gson builds WiFiInfo objects instead of
        // maps.
        List<WiFiInfo> list = new Gson().fromJson(event.getWifi(), new TypeToken<List<WiFiInfo>>() {
        }.getType());
        mAdapter.refreshWifi(list);
    }

    @Override
    public void wifiItemClick(final WiFiInfo wiFiInfo) {
        // With allowEmptyInput set to false, the confirm button stays disabled while the field is
        // empty, so onInput never receives an empty password.
        new MaterialDialog.Builder(this)
                .title(wiFiInfo.getSsid())
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .input(getString(R.string.watch_wifi_password), "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        mPresenter.setWatchWifi(wiFiInfo.getSsid(), input.toString());
                    }
                })
                .positiveText(R.string.sure)
                .negativeText(R.string.cancel)
                .show();
    }

    @Override
    public void showCurrentWifi(String name) {
        // Null and empty names both show the no-Wi-Fi text.
        tvCurrentWifi.setText(name == null || name.isEmpty() ? getString(R.string.watch_wifi_none) : name);
    }

    @Override
    public void setWifiSuccess(String name) {
        // Shows the name that was sent, not one read back from the watch.
        showCurrentWifi(name);
        ToastUtil.showShortToast(R.string.watch_wifi_set_success);
    }

    @Override
    public int getTitleText() {
        return R.string.title_watch_wifi;
    }
}
