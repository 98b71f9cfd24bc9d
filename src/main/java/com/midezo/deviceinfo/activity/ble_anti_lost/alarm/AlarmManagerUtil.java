/*
 * Schedules and cancels wake-up alarms that deliver broadcasts through PendingIntents: a general
 * check alarm, three one-shot BLE timeouts (scan, connect, connecting) and user clock alarms. Each
 * alarm is identified by its action string plus request code. A cancel method therefore rebuilds a
 * PendingIntent with the same action and code and passes it to AlarmManager.cancel; extras play no
 * part in that match. Each timeout setter cancels its own alarm before scheduling, so one timeout
 * of a kind replaces the last. From API 19 every setter uses setExact, so a repeat interval
 * reaches AlarmManager only on older releases; otherwise it travels only as the intervalMillis
 * extra.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * 使用AlarmManager作为定时器
 */
public class AlarmManagerUtil {

    /**
     * AutoConnect registers receivers for the three timeout actions. An action plus its request
     * code below is what identifies each pending alarm.
     */
    public static final String ALARM_ACTION = "com.ecell.watch.guard.alarm.ack.ACTION";
    public static final String ALARM_SCAN_TIMEOUT_ACTION = "com.ecell.watch.guard.scan.timeout.ACTION";
    public static final String ALARM_CONNECT_TIMEOUT_ACTION = "com.ecell.watch.guard.connect.timeout.ACTION";
    public static final String ALARM_CONNECTING_TIMEOUT_ACTION = "com.ecell.watch.guard.connecting.timeout.ACTION";
    /**
     * Request codes passed to getBroadcast. A cancel finds the alarm only when it uses the same
     * code as the setter did.
     */
    public static final int AlARM_ID_CHECK = 10001;
    public static final int AlARM_ID_SCAN_TIMEOUT = 10002;
    public static final int AlARM_ID_CONNECT_TIMEOUT = 10003;
    public static final int AlARM_ID_CONNECTING_TIMEOUT = 10004;

    /**
     * Schedules an exact RTC wake-up at the absolute wall-clock time timeInMillis for the caller's
     * intent. It always uses the check request code, so it replaces any pending alarm with the
     * same action under that code. The intervalMillis extra is read only for the log line.
     */
    public static void setAlarmTime(Context context, long timeInMillis, Intent intent) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        PendingIntent sender = PendingIntent.getBroadcast(context, AlarmManagerUtil.AlARM_ID_CHECK, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        long interval = intent.getLongExtra("intervalMillis", 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19之后使用，精确alarm
            am.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, sender);
        }
        Log.e("TAG", "reset interval = " + interval);
    }

    /**
     * Cancels whatever alarm was scheduled with this action and request code. A bare Intent is
     * enough because extras are ignored when PendingIntents are matched.
     */
    public static void cancelAlarm(Context context, String action, int id) {
        Intent intent = new Intent(action);
        PendingIntent sender = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    /**
     * Cancels the check alarm set by setAlarm(context, interval, repeat). The extras copied from
     * that setter do not affect matching.
     */
    public static void cancelAlarm(Context context) {
        Intent intent = new Intent(ALARM_ACTION);
        long repeatInterval = TimeUnit.MINUTES.toMillis(5);
        intent.putExtra("intervalMillis", repeatInterval);
        intent.putExtra("id", AlARM_ID_CHECK);
        PendingIntent sender = PendingIntent.getBroadcast(context, AlARM_ID_CHECK, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    /**
     * Arms the check alarm interval_milliseconds from now. On API 19 and later it is always a
     * single exact shot, whatever repeat says. Below that, repeat 0 gives one shot and any other
     * value repeats every interval. For example, an interval of 300000 fires five minutes after
     * the call.
     */
    public static void setAlarm(Context context, long interval_milliseconds, int repeat) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ALARM_ACTION);
        intent.putExtra("intervalMillis", interval_milliseconds);
        intent.putExtra("id", AlARM_ID_CHECK);

        PendingIntent sender = PendingIntent.getBroadcast(context, AlARM_ID_CHECK, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19之后使用，精确alarm
            am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval_milliseconds, sender);
        } else if (repeat == 0) {//不重复，单次
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval_milliseconds, sender);
        } else//重复响
            am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval_milliseconds, interval_milliseconds, sender);
    }

    /**
     * Arms the scan timeout (AutoConnect passes 30000 ms). Cancelling first and
     * FLAG_CANCEL_CURRENT both make a new call replace a pending scan timeout rather than add a
     * second one.
     */
    public static void setScanTimeoutAlarm(Context context, long interval_milliseconds) {
        cancelScanTimeoutAlarm(context);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ALARM_SCAN_TIMEOUT_ACTION);
        intent.putExtra("id", AlARM_ID_SCAN_TIMEOUT);
        PendingIntent sender = PendingIntent.getBroadcast(context, AlARM_ID_SCAN_TIMEOUT, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval_milliseconds, sender);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval_milliseconds, sender);
        }
    }

    public static void cancelScanTimeoutAlarm(Context context) {
        Intent intent = new Intent(ALARM_SCAN_TIMEOUT_ACTION);
        intent.putExtra("id", AlARM_ID_SCAN_TIMEOUT);
        PendingIntent sender = PendingIntent.getBroadcast(context, AlARM_ID_SCAN_TIMEOUT, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }


    /**
     * Same pattern for the connect timeout; AutoConnect passes 15000 ms. When it fires,
     * AutoConnect's receiver makes it disconnect and retry.
     */
    public static void setConnectTimeoutAlarm(Context context, long interval_milliseconds) {
        cancelConnectTimeoutAlarm(context);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ALARM_CONNECT_TIMEOUT_ACTION);
        intent.putExtra("id", AlARM_ID_CONNECT_TIMEOUT);
        PendingIntent sender = PendingIntent.getBroadcast(context, AlARM_ID_CONNECT_TIMEOUT, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval_milliseconds, sender);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval_milliseconds, sender);
        }
    }

    public static void cancelConnectTimeoutAlarm(Context context) {
        Intent intent = new Intent(ALARM_CONNECT_TIMEOUT_ACTION);
        intent.putExtra("id", AlARM_ID_CONNECT_TIMEOUT);
        PendingIntent sender = PendingIntent.getBroadcast(context, AlARM_ID_CONNECT_TIMEOUT, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    /**
     * Same pattern for the connecting timeout, armed through AutoConnect.startConnectingTimeout.
     */
    public static void setConnectingTimeoutAlarm(Context context, long interval_milliseconds) {
        cancelConnectingTimeoutAlarm(context);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ALARM_CONNECTING_TIMEOUT_ACTION);
        intent.putExtra("id", AlARM_ID_CONNECTING_TIMEOUT);
        PendingIntent sender = PendingIntent.getBroadcast(context, AlARM_ID_CONNECTING_TIMEOUT, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval_milliseconds, sender);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval_milliseconds, sender);
        }
    }

    public static void cancelConnectingTimeoutAlarm(Context context) {
        Intent intent = new Intent(ALARM_CONNECTING_TIMEOUT_ACTION);
        intent.putExtra("id", AlARM_ID_CONNECTING_TIMEOUT);
        PendingIntent sender = PendingIntent.getBroadcast(context, AlARM_ID_CONNECTING_TIMEOUT, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    /**
     * Takes today's year, month and day from the default Calendar, so only hour, minute and
     * weekDay decide when the alarm fires.
     */
    public static void setAlarm(Context context, int type, int hour, int minute, int id, int weekDay, String title, int soundOrVibrator, String ringUrl) {
        Calendar c = Calendar.getInstance();
        setAlarm(context, type, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), hour, minute, id, weekDay, title, soundOrVibrator, ringUrl);
    }

    /**
     * 定时
     *
     * @param type             0为单次闹钟，1为天天重复，2为每周重复
     * @param year             哪年
     * @param month            哪个月
     * @param day              哪天
     * @param hour             时
     * @param minute           分
     * @param id               闹钟id
     * @param weekDay          星期几
     * @param title            标题
     * @param soundOrVibrator  响铃还是震动
     * @param alarmMusicUri    响铃地址
     */
    public static void setAlarm(Context context, int type, int year, int month, int day, int hour, int minute, int id, int weekDay, String title, int soundOrVibrator, String alarmMusicUri) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Calendar.set below zeroes the seconds but not the milliseconds, so the trigger keeps the
        // current millisecond offset (0 to 999 ms). The month is 0-based, as Calendar expects.
        Calendar ca = Calendar.getInstance();
        ca.set(year, month, day, hour, minute, 0);// 创建一个时间

        long repeatInterval = 0;
        // type maps to the repeat interval: 0 gives none, 1 gives AlarmManager.INTERVAL_DAY and 2
        // gives a week. Any other type leaves 0.
        if (type == 0) {
            repeatInterval = 0;
        } else if (type == 1) {
            repeatInterval = AlarmManager.INTERVAL_DAY;//天天重复
        } else if (type == 2) {
            // 1000*60*60*24*7 = 604,800,000, which still fits in an int before it widens to long.
            repeatInterval = 1000 * 60 * 60 * 24 * 7;//一周的毫秒数
        }

        // The extras carry the alarm's details to the ALARM_ACTION receiver. They do not take part
        // in PendingIntent matching.
        Intent intent = new Intent(ALARM_ACTION);
        intent.putExtra("intervalMillis", repeatInterval);
        intent.putExtra("msg", title);
        intent.putExtra("id", id);
        intent.putExtra("soundOrVibrator", soundOrVibrator);
        intent.putExtra("ringUrl", alarmMusicUri);
        intent.putExtra("hour", hour);
        intent.putExtra("min", minute);

        // The caller's id is the request code, so each id keeps its own pending alarm and setting
        // the same id again replaces it.
        PendingIntent sender = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // From API 19 the alarm is a single exact shot at the next time chosen by calMethod, even
        // for types 1 and 2. The repeat interval then only travels in the extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //19之后使用，精确alarm，AlarmManager.RTC_WAKEUP会唤醒已经休眠的设备
            am.setExact(AlarmManager.RTC_WAKEUP, calMethod(weekDay, ca.getTimeInMillis()), sender);
        } else if (type == 0) {//不重复，单次,AlarmManager.RTC_WAKEUP会唤醒已经休眠的设备
            // The one-shot branch uses the raw calendar time, without calMethod's move to the next
            // occurrence.
            am.set(AlarmManager.RTC_WAKEUP, ca.getTimeInMillis(), sender);
        } else {//重复响
            am.setRepeating(AlarmManager.RTC_WAKEUP, calMethod(weekDay, ca.getTimeInMillis()), repeatInterval, sender);
        }
    }

    /**
     * Turns a time on today's date into the moment the alarm should fire. A weekDay of 0 means any
     * day: a time at or before now moves forward one day. Otherwise weekDay runs from 1 = Monday
     * to 7 = Sunday, and the date moves forward to that weekday.
     */
    private static long calMethod(int weekDay, long date) {
        long time;
        if (weekDay != 0) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.DAY_OF_WEEK runs from 1 = Sunday to 7 = Saturday. The chain below remaps it
            // to 1 = Monday through 7 = Sunday so it can be compared with weekDay.
            int currentWeek = calendar.get(Calendar.DAY_OF_WEEK);//获取今天是星期几
            if (1 == currentWeek) {
                currentWeek = 7;
            } else if (2 == currentWeek) {
                currentWeek = 1;
            } else if (3 == currentWeek) {
                currentWeek = 2;
            } else if (4 == currentWeek) {
                currentWeek = 3;
            } else if (5 == currentWeek) {
                currentWeek = 4;
            } else if (6 == currentWeek) {
                currentWeek = 5;
            } else if (7 == currentWeek) {
                currentWeek = 6;
            }


            // On the same weekday, a time at or before now means next week's occurrence, seven
            // days on.
            if (weekDay == currentWeek) {//设定的星期就是今天
                if (date <= System.currentTimeMillis()) {//设定的闹钟日期小于当前时间，即相隔一周
                    time = date + (long) 7 * 24 * 3600 * 1000;
                } else {
                    time = date;//设的当天闹钟时间大于当前时间则时间不变
                }
            } else if (weekDay > currentWeek) {//设定时间的星期要比现在日期靠后
                // Example: today is Wednesday (3) and weekDay is 5 (Friday), so 5 - 3 = 2 days are
                // added.
                time = date + (long) (weekDay - currentWeek) * 24 * 3600 * 1000;
            } else if (weekDay < currentWeek) {//设定具体星期数比现在星期数小,时间为当前星期靠后
                // Example: today is Wednesday (3) and weekDay is 1 (Monday), so 1 - 3 + 7 = 5 days
                // are added.
                time = date + (long) (weekDay - currentWeek + 7) * 24 * 3600 * 1000;
            } else {
                time = 0;
            }
        } else {
            // Example: an 08:00 alarm set at 09:00 fires at 08:00 tomorrow; one set at 07:00 fires
            // today.
            if (date <= System.currentTimeMillis()) {//如果设定的时间是小于系统现在的时间就把设定时间加一天的时间。大于就是不变
                time = date + (long) 24 * 3600 * 1000;

            } else {
                time = date;//设定时间不变
            }
        }
        return time;
    }
}
