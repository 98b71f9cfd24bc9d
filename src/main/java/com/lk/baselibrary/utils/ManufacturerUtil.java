/*
 * Reports whether Build.MANUFACTURER, compared case-insensitively, matches any of the six brand
 * constants declared here, returning true on a match and false for every other manufacturer.
 */
package com.lk.baselibrary.utils;

import android.os.Build;

public class ManufacturerUtil {

    public final static String BRAND_OPPO = "OPPO";
    public final static String BRAND_XIAOMI = "Xiaomi";
    public final static String BRAND_VIVO = "VIVO";
    public final static String BRAND_HUAWEI = "HUAWEI";
    public final static String BRAND_HONOR = "HONOR";
    public final static String BRAND_REALME = "realme";
    /**
     * The branches differ only in which constants they test, and each sets enabled to true, so
     * their order does not change the result.
     */
    public static boolean canShowNotification() {
        boolean enabled = false;
        if (Build.MANUFACTURER.equalsIgnoreCase(BRAND_XIAOMI)) {
            enabled = true;
        } else if (Build.MANUFACTURER.equalsIgnoreCase(BRAND_VIVO)) {
            enabled = true;
        } else if (Build.MANUFACTURER.equalsIgnoreCase(BRAND_HUAWEI)
                || Build.MANUFACTURER.equalsIgnoreCase(BRAND_HONOR)) {
            enabled = true;
        }  else if (Build.MANUFACTURER.equalsIgnoreCase(BRAND_OPPO)
                || Build.MANUFACTURER.equalsIgnoreCase(BRAND_REALME)) {
            enabled = true;
        }
        return enabled;
    }
}
