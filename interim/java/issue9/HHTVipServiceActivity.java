package com.midezo.deviceinfo.activity.hht_service;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Interim: the project's HHTVipServiceActivity is still missing (issue 9 brings it in).
 * This bare class only lets the settings tab name it; delete this file when that issue lands.
 */
public class HHTVipServiceActivity extends AppCompatActivity {
}
