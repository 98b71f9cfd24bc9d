package com.syronix.iot.watch.activities.morefunction;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 首页功能键打开的页面（本版本只有类本身，供首页跳转；完整页面随 issue 5 提供）。
 */
public class MoreActivity extends AppCompatActivity {
}
