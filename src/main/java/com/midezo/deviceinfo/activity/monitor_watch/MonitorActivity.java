/*
 * Lets the user set the number the watch calls back. On creation it injects the presenter, asks it
 * for the stored number and shows the reply in the text field. The start button sends the trimmed
 * field value through the presenter, and a toast confirms success.
 */
package com.midezo.deviceinfo.activity.monitor_watch;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.MyApplication;

/**
 * 远程监听：输入回拨号码，手表静默回拨该号码。
 */
public class MonitorActivity extends BasePresenterActivity<MonitorPresenter> implements MonitorContract.IView {

    private EditText etMonitorPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor);
        // Injection must finish before getMonitorPhone below, because mPresenter is only set by
        // this call. This activity serves as both the view and the lifecycle source.
        DaggerMonitorComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .baseModule(new BaseModule())
                .activityModule(new ActivityModule(this, this))
                .build().inject(this);
        etMonitorPhone = findViewById(R.id.et_monitor_phone);
        findViewById(R.id.btn_start_monitor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, so the check below stops it
                // before it reaches the server.
                String phone = etMonitorPhone.getText().toString().trim();
                if (phone.isEmpty()) {
                    showShortToast(getString(R.string.monitor_phone_empty));
                    return;
                }
                mPresenter.monitorDevice(phone);
            }
        });
        mPresenter.getMonitorPhone();
    }

    @Override
    public void showMonitorPhone(String phone) {
        etMonitorPhone.setText(phone);
    }

    @Override
    public void monitorSuccess() {
        ToastUtil.showShortToast(R.string.send_monitor_device_success);
    }

    @Override
    public int getTitleText() {
        return R.string.title_monitor;
    }
}
