package com.midezo.deviceinfo.activity.ble_anti_lost;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Interim: the project's BleAntiLostActivity is still left out of the build (issue 11 brings it in).
 * This bare class only lets the home tab name it; delete this file when that issue lands.
 */
public class BleAntiLostActivity extends AppCompatActivity {
}
