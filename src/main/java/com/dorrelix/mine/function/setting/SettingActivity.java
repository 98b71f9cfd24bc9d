/*
 * Shows the settings layout under a "设置" title bar with a back button; no data is loaded and
 * nothing is injected.
 */
package com.dorrelix.mine.function.setting;

import android.os.Bundle;

import com.dorrelix.mine.R;
import com.lk.baselibrary.base.RxBaseActivity;

/**
 * 设置（"我的"页的个人设置入口）：第一版只有此名，没有内容
 */
public class SettingActivity extends RxBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_activity_setting);
    }

    @Override
    public void daggerInit() {
    }

    @Override
    public void titleInit() {
        titlebarSetLeftFinish();
        titlebarView.setTitle("设置");
    }
}
