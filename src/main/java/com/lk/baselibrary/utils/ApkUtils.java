package com.lk.baselibrary.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.PowerManager;

/**
 * Reads facts about the running app from the package manager (package name, version name, channel
 * meta-data, debuggable flag) and briefly lights the screen with a timed wake lock.
 */
public class ApkUtils {

    public static AppInfo getAppInfo(Context context) {
        AppInfo appInfo = new AppInfo();
        appInfo.pkName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(appInfo.pkName, 0);
            // If the lookup fails, versionName stays null while pkName is still set.
            appInfo.versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appInfo;
    }

    /**
     * 渠道号：清单中meta-data "BaiduMobAd_CHANNEL"
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle gives "", but a bundle without the key gives null from
            // getString.
            return info.metaData == null ? "" : info.metaData.getString("BaiduMobAd_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isApkInDebug(Context context) {
        // The debuggable flag comes from the installed manifest, so this reflects the build, not a
        // runtime setting.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 点亮屏幕（来电时）
     */
    public static void wakeUpAndUnlock(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Wakes the screen only when it is off; an interactive screen is left alone.
        if (pm != null && !pm.isInteractive()) {
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "watch:bright");
            // The 10000 ms timeout releases the lock on its own after ten seconds, so no release
            // call is made.
            wl.acquire(10000);
        }
    }

    /**
     * Result holder with no setters, filled only by getAppInfo.
     */
    public static class AppInfo {
        private String pkName;
        private String versionName;

        public String getPkName() {
            return pkName;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
