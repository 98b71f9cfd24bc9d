package com.midezo.deviceinfo.activity.device_sms;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 首页功能键打开的页面（本版本只有类本身，供首页跳转；完整页面随 issue 9 提供）。
 */
public class DeviceSmsActivity extends AppCompatActivity {
}
