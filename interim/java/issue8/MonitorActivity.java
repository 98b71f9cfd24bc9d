package com.midezo.deviceinfo.activity.monitor_watch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Interim: the project's MonitorActivity is still missing (issue 8 brings it in).
 * This bare class only lets the settings tab name it; delete this file when that issue lands.
 */
public class MonitorActivity extends AppCompatActivity {
}
