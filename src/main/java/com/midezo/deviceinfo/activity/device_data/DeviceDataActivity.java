/*
 * Opens the watch data editor for the current watch when the intent names no watch. A missing imei
 * extra is filled from the DataCache device before the superclass onCreate runs.
 */
package com.midezo.deviceinfo.activity.device_data;

import android.os.Bundle;

import com.lk.baselibrary.MyApplication;
import com.midezo.deviceinfo.activity.equipment_data.AddWatchActivity;

/**
 * 手表资料，即 AddWatchActivity 的编辑模式；首页打电话时手表没有号码（extra imei）、
 * 旧版“我的”列表的 joke://device_data（只有一块手表，即当前手表）打开它。
 */
public class DeviceDataActivity extends AddWatchActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getStringExtra("imei") == null) {
            getIntent().putExtra("imei", MyApplication.getAppComponent().getDataCache().getDevice().getImei());
        }
        super.onCreate(savedInstanceState);
    }
}
