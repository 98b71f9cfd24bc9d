/*
 * Static screen that only shows its layout under the 设备离线 title, with the left title-bar button
 * finishing the activity; it reads no intent data and loads nothing.
 */
package com.dorrelix.location.function.offline;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dorrelix.location.R;
import com.lk.baselibrary.base.BaseActivity;

/**
 * 设备离线的原因说明
 */
public class OfflineActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_location_act_offline);
        titlebarView.setTitle("设备离线");
        titlebarSetLeftFinish();
    }
}
