/*
 * Small helpers: byte-array concatenation and the phone's language code.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost.tool;

import java.util.Locale;

public class Utils {

    /**
     * 拼接两个数组：a在前，b在后；b为null时只拷贝a。
     */
    public static byte[] arraycat(byte[] a, byte[] b) {
        // a must not be null, but b may be: [1,2] with null gives [1,2], and [1,2] with [3] gives
        // [1,2,3].
        int lengthB = b == null ? 0 : b.length;
        byte[] out = new byte[a.length + lengthB];
        System.arraycopy(a, 0, out, 0, a.length);
        if (lengthB > 0) {
            System.arraycopy(b, 0, out, a.length, lengthB);
        }
        return out;
    }

    /**
     * 手机语言代码，如"zh"、"en"；繁体中文带地区："zh_TW"、"zh_HK"。
     */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // Only Chinese with a TW or HK country gets a suffix; zh-CN returns plain "zh".
        if ("zh".equals(language) && ("TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry()))) {
            return language + "_" + locale.getCountry();
        }
        return language;
    }
}
