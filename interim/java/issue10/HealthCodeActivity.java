package com.midezo.deviceinfo.activity.health_code;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Interim: the project's HealthCodeActivity is still left out of the build (issue 10 brings it in).
 * This bare class only lets the home tab name it; delete this file when that issue lands.
 */
public class HealthCodeActivity extends AppCompatActivity {
}
