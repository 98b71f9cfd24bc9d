package com.dorrelix.location.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 定位时间的显示格式。
 */
public class DateUtils {

    /**
     * 定位时间（秒）：今天显示 "HH:mm"，其它日期显示 "MM-dd HH:mm"
     */
    public static String getNewLocationMsgCenterTime(long stamp) {
        Date date = new Date(stamp * 1000);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        if (today.equals(day)) {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
    }
}
