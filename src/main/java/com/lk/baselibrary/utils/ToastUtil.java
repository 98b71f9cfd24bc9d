/*
 * Shows centered toasts from a string or a string resource, either with a given Context or, in the
 * forms without one, with MyApplication.getContext(). The toastLimit forms throttle: they share
 * one static lastClickTime, so a toast shown by any of them suppresses every throttled toast in
 * the following window. That window is the 3000 ms default or the time the caller passes.
 */
package com.lk.baselibrary.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.lk.baselibrary.MyApplication;

/**
 * desc: Toast Utils
 */
public class ToastUtil {

    public static void toastLong(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void toastShort(Context content, String text) {
        Toast toast = Toast.makeText(content, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void toastLong(Context content, int text) {
        Toast toast = Toast.makeText(content, text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void toastShort(Context content, int text) {
        Toast toast = Toast.makeText(content, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Starts at 0, so the first throttled call is shown.
     */
    private static long lastClickTime;
    /** 触发toast时间间隔 */
    public static final int MIN_CLICK_DELAY_TIME = 3000;

    public static void toastLimit(Context context, int resId) {
        if (limit()) {
            // These Context forms show the toast at its default position rather than centered.
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void toastLimit(Context context, String msg) {
        if (limit()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void toastShort(String msg) {
        ToastUtil.toastShort(MyApplication.getContext(), msg);
    }

    public static void toastShort(int resId) {
        ToastUtil.toastShort(MyApplication.getContext(), resId);
    }

    public static void toastLong(String msg) {
        ToastUtil.toastLong(MyApplication.getContext(), msg);
    }

    public static void toastLong(int resId) {
        ToastUtil.toastLong(MyApplication.getContext(), resId);
    }

    public static void toastLimit(String msg) {
        if (limit()) {
            toastShort(msg);
        }
    }

    public static void toastLimit(int resId) {
        if (limit()) {
            toastShort(resId);
        }
    }

    /**
     * time is in milliseconds and replaces the default window, but the same shared stamp is read
     * and updated.
     */
    public static void toastLimit(Context context, int time, int resId) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > time) {
            lastClickTime = currentTime;
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void toastLimit(Context context, int time, String msg) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > time) {
            lastClickTime = currentTime;
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The comparison is strict. With a toast shown at t=0, calls at 2500 ms or 3000 ms are
     * dropped, and a call at 3001 ms is shown and becomes the new stamp. Only a shown toast moves
     * the stamp, so dropped calls do not extend the wait.
     */
    private static boolean limit() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return true;
        } else {
            return false;
        }
    }

}
