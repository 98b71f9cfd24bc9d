package com.midezo.deviceinfo.activity.equipment_data;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Interim: the project's AddWatchActivity is still left out of the build (issue 6 brings it in).
 * This bare class only lets the home tab name it; delete this file when that issue lands.
 */
public class AddWatchActivity extends AppCompatActivity {
}
