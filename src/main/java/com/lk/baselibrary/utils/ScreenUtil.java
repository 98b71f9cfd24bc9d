/*
 * Converts between dp, sp and px using the current DisplayMetrics, and reads the screen size. init
 * caches the activity's display size in the static screenWidth and screenHeight, which hold
 * 720×1280 until init runs. The other methods query the metrics on every call and share no state.
 * The rounding helpers add 0.5 before an int cast, which rounds non-negative values to the nearest
 * integer.
 */
package com.lk.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.lk.baselibrary.MyApplication;

/*
 * 屏幕工具类 Activity中初始化 ScreenUtil.init(this);
 *
 * */

public class ScreenUtil {

    /**
     * Callers read these as they are before init; init overwrites both.
     */
    public static int screenWidth = 720;
    public static int screenHeight = 1280;

    /**
     * 在Activity中初始化屏幕宽高
     * @param activity
     */
    public static void init(Activity activity) {
        if (activity == null) return;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * dp转px,根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static float dpToPx(Context mContext, float dp) {
        // A null context yields -1 instead of an exception; the Int wrappers turn that into
        // (int)(-0.5f) = 0.
        if (mContext == null) {
            return -1;
        }
        DisplayMetrics DisplayMetrics = mContext.getResources().getDisplayMetrics();
        return (dp * DisplayMetrics.density);
    }

    /**
     * px转dp,根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static float pxToDp(Context context, float px) {
        if (context == null) {
            return -1;
        }
        DisplayMetrics DisplayMetrics = context.getResources().getDisplayMetrics();
        return (px / DisplayMetrics.density);
    }

    /**
     * dp转px，四舍五入取整
     */
    public static int dpToPxInt(Context mContext, float dp) {
        // Example: 16 dp at density 3.0 gives 48.0 + 0.5 = 48.5, cast to 48.
        return (int) (dpToPx(mContext, dp) + 0.5f);
    }

    /**
     * px转dp，四舍五入取整
     */
    public static float pxToDpCeilInt(Context context, float px) {
        // Rounds to the nearest integer and then returns it as a float: 50 px at density 3.0 gives
        // 16.67 + 0.5 = 17.17, which becomes 17.0.
        return (int) (pxToDp(context, px) + 0.5f);
    }

    /**
     * 获取手机的宽高
     */
    public static int[] getDeviceWH(Context context) {
        int widthPixels;
        int heightPixels;
        int[] WH = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        WH[0] = widthPixels;
        WH[1] = heightPixels;
        return WH;
    }

    /**
     * 获取当前屏幕的密度
     *
     * @param activity
     */
    public static void getDensity(Activity activity) {
        // Only density and densityDpi reach the log, and the method returns nothing.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        //屏幕密度（0.75 / 1.0 / 1.5）
        float density = dm.density;
        //屏幕密度dpi（120 / 160 / 240）
        int densityDPI = dm.densityDpi;
        //x轴、y轴方向物理像素密度
        float xdpi = dm.xdpi;
        float ydpi = dm.ydpi;
        LogUtil.e("DisplayMetrics",
                "density=" + density + "; densityDPI=" + densityDPI);
    }


    /* *
     * 获取屏幕的宽度px
     * @param context 上下文
     * @return 屏幕宽px
     */
    public static int getPhoneWidth(Context context) {
        // Uses the application instance instead of the context argument, so the result does not
        // depend on which context is passed.
        WindowManager windowManager = (WindowManager) MyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        return dm.widthPixels;
    }
    /* *
     * 获取屏幕的高度px
     * @param context 上下文
     * @return 屏幕高px
     */
    public static int getPhoneHeight(Context context) {

        WindowManager windowManager = (WindowManager) MyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm.heightPixels;
    }

    // 按屏幕高度相对1280的比例缩放
    public static int getfontsize(Context context, int px) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // Example: 30 px on a screen 1920 pixels high gives 30 × 1920 / 1280 = 45.
        return (int) ((float) px * dm.heightPixels / 1280.0f);
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param context 上下文
     * @param dpValue dp值
     */
    public static int dp2px(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     *
     * @param context 上下文
     * @param spValue sp值
     */
    public static int sp2px(Context context, int spValue) {
        // scaledDensity includes the user's font-size setting, so sp results grow with it while dp
        // results do not.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Example: 14 sp at scaledDensity 3.3 gives 46.2 + 0.5 = 46.7, cast to 46.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     *
     * @param context 上下文
     * @param pxValue px值
     */
    public static int px2dp(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 100 px at density 2.75 gives 36.36 + 0.5 = 36.86, cast to 36.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     *
     * @param context 上下文
     * @param pxValue px值
     */
    public static int px2sp(Context context, int pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }


}
