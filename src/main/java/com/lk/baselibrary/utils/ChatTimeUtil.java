/*
 * Turns a millisecond timestamp into a chat-list time label by comparing its calendar fields with
 * the current moment. getNewChatTime picks the label's shape: time only, 昨天 plus time, weekday
 * plus time, month and day, or full year-month-day. It then hands the timestamp to getHourAndMin,
 * getTime or getYearTime, each of which builds a new SimpleDateFormat in the default time zone and
 * locale.
 */
package com.lk.baselibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChatTimeUtil {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since Calendar numbers Sunday as 1 through
     * Saturday as 7, so index 0 is Sunday.
     */
    static String[] dayNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 支持新版微信式样的聊天时间显示
     *
     * @param timeMillis 待格式化时间戳
     * 格式说明：
     *    当时间为今年:
     *    1. 当天的消息：时间格式：10:00
     *    2. 昨天的消息：时间格式：昨天 10:00
     *    3. 本周内的消息： 周一10:12
     *    4. 其他消息：时间格式：5月25日 1:03
     *    当时间在今年以前：时间格式：2018年5月25日 1:05
     */
    public static String getNewChatTime(long timeMillis) {
        String result;
        Calendar todayCalendar = Calendar.getInstance();
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTimeInMillis(timeMillis);
        boolean thanThisMouth = false;
        boolean yearEquals = todayCalendar.get(Calendar.YEAR)
                == otherCalendar.get(Calendar.YEAR);
        //是否是在今年
        if (yearEquals) {
            thanThisMouth = todayCalendar.get(Calendar.MONTH) == otherCalendar
                    .get(Calendar.MONTH);
            if (thanThisMouth) {
                // The day difference is computed only inside the same month, so a message from the
                // 31st viewed on the 1st goes to the month-mismatch branch and shows a date, not
                // 昨天. A timestamp later than now gives a negative value and reaches default.
                int dayOfMonth = todayCalendar.get(Calendar.DAY_OF_MONTH)
                        - otherCalendar.get(Calendar.DAY_OF_MONTH);
                switch (dayOfMonth) {
                    case 0:
                        // 今天
                        result = getHourAndMin(timeMillis);
                        break;
                    case 1:
                        // 昨天
                        result = "昨天 "
                                + getHourAndMin(timeMillis);
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // 星期几
                        if (otherCalendar.get(Calendar.WEEK_OF_MONTH) == todayCalendar
                                .get(Calendar.WEEK_OF_MONTH)) {
                            //本周的消息
                            if (otherCalendar.get(Calendar.DAY_OF_WEEK) == 1) {
                                //本周星期天
                                result = getTime(timeMillis, "M月d日 HH:mm");
                            } else {
                                result = dayNames[otherCalendar.get(Calendar.DAY_OF_WEEK) - 1]
                                        + getHourAndMin(timeMillis);
                            }
                        } else {
                            //上周的消息
                            result = getTime(timeMillis, "M月d日 HH:mm");
                        }
                        break;
                    default:
                        //7天及以上
                        String pattern = "M月d日 HH:mm";
                        result = getTime(timeMillis, pattern);
                        break;
                }
            } else {
                result = getTime(timeMillis, "M月d日 HH:mm");
            }
        } else {
            //非今年
            result = getYearTime(timeMillis, "yyyy年M月d日 HH:mm");
        }
        return result;
    }
    //格式化时分
    public static String getHourAndMin(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date(time));
    }
    //格式化日期时间
    public static String getTime(long time, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(new Date(time));
    }

    //格式化日期时间
    public static String getYearTime(long time, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(new Date(time));
    }
}
