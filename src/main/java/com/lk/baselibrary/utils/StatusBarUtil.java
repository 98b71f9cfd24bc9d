/*
 * Sets the status bar color or transparency on an activity's window, working directly on that
 * window's flags and status bar color.
 */
package com.lk.baselibrary.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与沉浸式
 */
public class StatusBarUtil {

    public static void setColor(Activity activity, int color) {
        setColorNoTranslucent(activity, color);
    }

    public static void setColorNoTranslucent(Activity activity, int color) {
        Window window = activity.getWindow();
        // While the translucent-status flag is set the window ignores setStatusBarColor, so it is
        // cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // This flag makes the window paint the bar background itself, which setStatusBarColor
        // needs.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 内容延伸到透明状态栏下
     */
    public static void immersiveOnlyStatus(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content draw under the bar, and LAYOUT_STABLE keeps insets from
        // jumping when bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void immersive(Activity activity) {
        immersiveOnlyStatus(activity);
    }

    public static void createTranslucentStatusBarView(Activity activity, int alpha) {
        // Black with the given alpha from 0 to 255, e.g. 112 gives a dark translucent bar; only
        // the bar color changes.
        activity.getWindow().setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }
}
