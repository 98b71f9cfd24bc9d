package com.midezo.deviceinfo.activity.take_photo;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Interim: the project's TakePhotoActivity is still missing (issue 8 brings it in).
 * This bare class only lets the settings tab name it; delete this file when that issue lands.
 */
public class TakePhotoActivity extends AppCompatActivity {
}
