package com.midezo.deviceinfo.activity.step;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Interim: the project's StepActivity is still left out of the build (issue 10 brings it in).
 * This bare class only lets the home tab name it; delete this file when that issue lands.
 */
public class StepActivity extends AppCompatActivity {
}
