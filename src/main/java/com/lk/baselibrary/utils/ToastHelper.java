/*
 * Keeps one static Toast, created on first use with the application Context and reused afterwards
 * by replacing its text and duration. showToast centers it, showLongToast uses the caller's
 * gravity, and cancelToast cancels it but keeps the instance for the next call.
 */
package com.lk.baselibrary.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 功能: toast的帮助类
 */
public class ToastHelper {

    public static Toast mToast;

    //默认显示居中
    public static void showToast(Context context, String text) {
        // The application Context stays inside the cached Toast for all later calls.
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        }else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        // Gravity is set on every call because the shared toast may still carry the gravity that
        // showLongToast gave it.
        mToast.setGravity(Gravity.CENTER,0,0);
        mToast.show();
    }

    public static void showLongToast(Context context, String text, int gravity) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(),text,Toast.LENGTH_LONG) ;
        }else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.setGravity(gravity,0,0);
        mToast.show();
    }

    public static void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }
}
