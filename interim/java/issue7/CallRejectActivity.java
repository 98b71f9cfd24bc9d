package com.midezo.deviceinfo.activity.call_reject;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Interim: the project's CallRejectActivity is still left out of the build (issue 7 brings it in).
 * This bare class only lets the home tab name it; delete this file when that issue lands.
 */
public class CallRejectActivity extends AppCompatActivity {
}
