package com.midezo.adddevice.activity.qr_code;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Interim: the project's QrCodeActivity is still left out of the build (issue 6 brings it in).
 * This bare class only lets the home tab name it; delete this file when that issue lands.
 */
public class QrCodeActivity extends AppCompatActivity {
}
