package com.midezo.deviceinfo.activity.locationmode;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Interim: the project's LocationModeActivity is still left out of the build (issue 8 brings it in).
 * This bare class only lets the home tab name it; delete this file when that issue lands.
 */
public class LocationModeActivity extends AppCompatActivity {
}
