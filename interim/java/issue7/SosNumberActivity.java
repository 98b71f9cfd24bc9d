package com.midezo.deviceinfo.activity.sos_number;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Interim: the project's SosNumberActivity is still left out of the build (issue 7 brings it in).
 * This bare class only lets the home tab name it; delete this file when that issue lands.
 */
public class SosNumberActivity extends AppCompatActivity {
}
