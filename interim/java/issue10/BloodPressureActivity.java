package com.midezo.deviceinfo.activity.blood_pressure;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Interim: the project's BloodPressureActivity is still left out of the build (issue 10 brings it in).
 * This bare class only lets the home tab name it; delete this file when that issue lands.
 */
public class BloodPressureActivity extends AppCompatActivity {
}
