/*
 * Checks whether either of two map apps is installed and starts route planning in it through a URI
 * intent pinned to that app's package. Both open methods build the URI by appending parameters;
 * the start point is added only when slat is non-zero, and both names are URI-encoded. The intents
 * are started directly, and startActivity throws ActivityNotFoundException when no activity
 * handles them, so callers should check installation first.
 */
package com.dorrelix.location.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lk.baselibrary.MyApplication;

/**
 * 调起外部地图App导航（高德、百度）
 */
public class MapNaviUtils {
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";

    public static boolean isGdMapInstalled() {
        return isInstalled(PN_GAODE_MAP);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstalled(PN_BAIDU_MAP);
    }

    private static boolean isInstalled(String packageName) {
        try {
            // The lookup throws NameNotFoundException for a missing package, which maps to false.
            MyApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 高德导航：起点未给出时从当前位置出发，dlat/dlon 为终点
     */
    public static void openGaoDeNavi(Activity activity, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                .append(activity.getPackageName());
        // An slat of 0 skips the whole start block, including slon and sname, so a start point on
        // latitude 0 is dropped too.
        if (slat != 0) {
            uri.append("&slat=").append(slat).append("&slon=").append(slon).append("&sname=").append(Uri.encode(sname));
        }
        uri.append("&dlat=").append(dlat).append("&dlon=").append(dlon)
                .append("&dname=").append(Uri.encode(dname)).append("&dev=0&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        intent.setPackage(PN_GAODE_MAP);
        activity.startActivity(intent);
    }

    /**
     * 百度导航：坐标为高德（gcj02）坐标
     */
    public static void openBaiDuNavi(Activity activity, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        // coord_type=gcj02 tells the app to read both points as gcj02 coordinates; origin and
        // destination each take the form latlng:lat,lon|name:encoded name.
        StringBuilder uri = new StringBuilder("baidumap://map/direction?mode=driving&coord_type=gcj02");
        if (slat != 0) {
            uri.append("&origin=latlng:").append(slat).append(",").append(slon).append("|name:").append(Uri.encode(sname));
        }
        uri.append("&destination=latlng:").append(dlat).append(",").append(dlon)
                .append("|name:").append(Uri.encode(dname));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        intent.setPackage(PN_BAIDU_MAP);
        activity.startActivity(intent);
    }
}
