package com.midezo.deviceinfo.activity.love_reward;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Interim: the project's LoveRewardActivity is still left out of the build (issue 8 brings it in).
 * This bare class only lets the settings tab name it; delete this file when that issue lands.
 */
public class LoveRewardActivity extends AppCompatActivity {
}
