package com.midezo.deviceinfo.activity.topup_center;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Interim: the project's TopUpActivity is still missing (issue 9 brings it in).
 * This bare class only lets the settings tab name it; delete this file when that issue lands.
 */
public class TopUpActivity extends AppCompatActivity {
}
