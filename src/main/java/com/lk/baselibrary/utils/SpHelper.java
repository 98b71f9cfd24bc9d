/*
 * Wraps the app's default SharedPreferences behind a single static instance. init must run before
 * any getter or setter, because every method reads the static sp. The first call picks the
 * preferences file, and later calls return the same helper whatever context they pass. Keys are
 * the string constants below, and the SpKey annotation lets lint flag other strings at call sites.
 * Writes go through apply, so they show in memory at once and reach disk asynchronously.
 */
package com.lk.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;

public class SpHelper {
    /**
     * Null until init; mSpHelper is created in the same step, so any instance obtained from init
     * already has sp set.
     */
    private static SharedPreferences sp;
    private static SpHelper mSpHelper;

    public static final String DEFAULT_IMEI = "default_imei";//设备imei
    public static final String ACCESS_TOKEN = "accesstoken";
    public static final String DEV_UUID = "dev_uuid";
    public static final String ACCOUNT = "account";
    public static final String PASSWORD = "password";
    public static final String DEVICE_ID = "device_id";
    public static final String HAS_BIND = "has_bind";
    public static final String BR_VIDEOID = "br_video_id";
    public static final String REQUEST_WHITEINFO = "request_white_info";
    public static final String LAST_UNREAD_MSG_COUNT = "last_unread_msg_count";
    public static final String OPEN_ID = "openid";
    public static final String UN_PLAY = "un_play";
    public static final String DATE = "version_date";
    public static final String GPS_SWITCH = "gps_switch";
    public static final String AD_CONFIG = "ad_config";
    public static final String UPDATE_AD_CONFIG = "update_ad_config";
    public static final String LOGIN_PHONE = "phone_login";
    public static final String LOGIN_WECHAT = "wechat_login";
    public static final String LOGIN_IMEI = "imei_login";
    public static final String BRPHONNE_KEY = "bairuiKry";
    public static final String JUPHONNE_KEY = "juphoonKey";

    //是否展示微信通知提示
    public static final String NO_SHOW_WX_NOTIFICATION = "no_show_wx_notification";
    public static final String AGREE_BOOK = "agree_protocol";//是否同意过协议
    public static final String COUNTRY_CODE = "country_code";//国家代码
    public static final String OPEN_AD = "open_ad";//广告弹窗（只弹一次）
    public static final String ADDRESS = "address";//地址

    public static final String FORCEUPDATE = "forceUpdate";//是否强制更新
    /**
     * SOURCE retention means the check exists only for lint at compile time; at run time any
     * String is accepted.
     */
    @StringDef({DEFAULT_IMEI,ACCESS_TOKEN,DEV_UUID,ACCOUNT,PASSWORD,DEVICE_ID,HAS_BIND,AD_CONFIG
    ,BR_VIDEOID,REQUEST_WHITEINFO,LAST_UNREAD_MSG_COUNT,OPEN_ID,UN_PLAY,DATE,GPS_SWITCH,UPDATE_AD_CONFIG,LOGIN_PHONE,LOGIN_WECHAT,
            LOGIN_IMEI,BRPHONNE_KEY,JUPHONNE_KEY,FORCEUPDATE,AGREE_BOOK,NO_SHOW_WX_NOTIFICATION,ADDRESS,COUNTRY_CODE,OPEN_AD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SpKey{}

    private SpHelper() {
    }

    public static SpHelper init(Context context) {
        // Repeated init calls keep the first preferences and the first helper.
        if (sp == null) {
            sp = PreferenceManager.getDefaultSharedPreferences(context);
            mSpHelper = new SpHelper();
        }
        return mSpHelper;
    }

    public void putInt(@SpKey String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /**
     * Reading a key that was stored under another type throws ClassCastException from
     * SharedPreferences.
     */
    public int getInt(@SpKey String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putLong(@SpKey String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    /**
     * defValue is a Long that is unboxed for getLong, so a null default throws
     * NullPointerException.
     */
    public long getLong(@SpKey String key, Long defValue) {
        return sp.getLong(key, defValue);
    }

    public void putFloat(@SpKey String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    /**
     * The primitive result is boxed into a Float, and a null defValue throws NullPointerException
     * on unboxing.
     */
    public Float getFloat(@SpKey String key, Float defValue) {
        return sp.getFloat(key, defValue);
    }

    public void putBoolean(@SpKey String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public Boolean getBoolean(@SpKey String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putString(@SpKey String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putStringSet(@SpKey String key, Set<String> value) {
        sp.edit().putStringSet(key, value).apply();
    }

    public Set<String> getStringSet(@SpKey String key, Set<String> defValue) {
        // SharedPreferences requires callers not to modify the returned set; copy it before
        // changing it and pass the copy to putStringSet.
        return sp.getStringSet(key, defValue);
    }

    public String getString(@SpKey String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void remove(@SpKey String key) {
        // The contains check skips creating an editor when the key is absent; removing a missing
        // key would change nothing anyway.
        if (isExist(key)) {
            SharedPreferences.Editor edit = sp.edit();
            edit.remove(key);
            edit.apply();
        }
    }
    public boolean isExist(@SpKey String key) {
        return sp.contains(key);
    }
}
