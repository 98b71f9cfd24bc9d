/*
 * Process-wide singleton that saves the chosen login type as an int in the app's default
 * preferences.
 */
package com.lk.baselibrary.utils;

import android.preference.PreferenceManager;

import com.lk.baselibrary.MyApplication;

/**
 * 记录登录方式：2微信 3账号密码 4短信验证码，写入默认SharedPreferences的"LOGIN_TYPE"
 */
public class LoginUtils {
    private static final LoginUtils INSTANCE = new LoginUtils();

    public static LoginUtils get() {
        return INSTANCE;
    }

    public void setLoginType(int loginType) {
        // apply() updates memory at once and writes to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit().putInt("LOGIN_TYPE", loginType).apply();
    }
}
