/*
 * Shows a static explanation screen; onCreate sets its layout and title bar text, then calls
 * titlebarSetLeftFinish.
 */
package com.dorrelix.location.function.track;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dorrelix.location.R;
import com.lk.baselibrary.base.BaseActivity;

/**
 * 定位说明
 */
public class ShowShuomingActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_location_act_shuoming);
        titlebarView.setTitle("定位说明");
        titlebarSetLeftFinish();
    }
}
