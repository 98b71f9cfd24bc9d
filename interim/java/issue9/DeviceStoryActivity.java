package com.midezo.deviceinfo.activity.device_story;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Interim: the project's DeviceStoryActivity is still left out of the build (issue 9 brings it in).
 * This bare class only lets the home tab name it; delete this file when that issue lands.
 */
public class DeviceStoryActivity extends AppCompatActivity {
}
