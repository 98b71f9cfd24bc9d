/*
 * Defines the string keys that tag each function-menu entry; DeviceFunctionAdapter stores them
 * through FunctionBean.setFunctionType. The values are plain strings and several do not match
 * their constant names. Code comparing types should therefore compare against these constants
 * rather than spell out the text.
 */
package com.syronix.iot.watch.devicefunctions;

@SuppressWarnings("ALL")
public class FunctionConfig {
    public static final String FUN_REJECT_CALL = "FUN_REJECT_CALL";//拒绝陌生人来电
    /**
     * DeviceFunctionAdapter pairs this key with the dial-market entry. The watch-dial entry uses
     * FUN_WATCH_DIAL instead.
     */
    public static final String FUN_DIAL = "FUN_DIAL"; //设备拨号
    /**
     * The value lacks the FUN_ prefix, as do VIDEO_CALL, ALARM, SOS and others, so matching on the
     * prefix would miss these keys.
     */
    public static final String FUN_MONITOR_WATCH = "MONITOR_WATCH"; //实时监听
    public static final String FUN_VIDEO_CALL = "VIDEO_CALL"; //视频通话
    public static final String FUN_ALARM = "ALARM"; //手表闹钟
    public static final String FUN_STEP = "STEP"; //查看设备步数
    public static final String FUN_HOME_PHONE_BOOK = "HOME_PHONE_BOOK";
    public static final String FUN_BLOOD = "FUN_BLOOD";
    public static final String FUN_LOVE_REWARD = "LOVE_REWARD";
    public static final String FUN_SOS = "SOS";
    public static final String FUN_TRAFFIC_FLOW = "TRAFFIC_FLOW";
    public static final String FUN_PHONE_BOOK = "PHONE_BOOK"; //电话本
    public static final String FUN_FIND_DEVICE = "FIND_DEVICE"; //查找设备
    public static final String FUN_OXYGEN = "FUN_OXYGEN";
    public static final String FUN_REMOTE_PHOTO = "REMOTE_PHOTO";  //远程拍照
    public static final String FUN_HS_CODE = "FUN_HS_CODE";
    public static final String FUN_COVID_19 = "FUN_COVID_19"; //新冠扫码
    public static final String FUN_APP_CONTROL = "FUN_APP_CONTROL"; //APP管控
    public static final String FUN_LOC_MODEL = "FUN_LOC_MODEL";
    public static final String FUN_WATCH_WIFI = "FUN_WATCH_WIFI";
    public static final String FUN_DEVICE_UNBIND = "FUN_DEVICE_UNBIND"; // 解绑手表
    public static final String FUN_WATACH_DATA = "WATACH_DATA";
    public static final String FUN_NEW_QQH = "FUN_NEW_QQH"; // 新千千惠(问答)
    public static final String FUN_BLE_ANTI_LOST = "FUN_BLE_ANTI_LOST"; // 手机防丢
    public static final String FUN_WHITE_CONTACT = "FUN_WHITE_CONTACT"; // 白名单
    public static final String FUN_WATCH_DIAL = "FUN_WATCH_DIAL"; // 手表拨号
    /**
     * Student info and schedule carry the same comment but have distinct values. The adapter adds
     * both from the single supportSchedule flag.
     */
    public static final String FUN_STUDENT_INFO = "FUN_STUDENT_INFO"; // 学校
    public static final String FUN_STUDENT_SCHEDULE = "FUN_STUDENT_SCHEDULE"; // 学校
    public static final String FUN_NO_DISIBLE = "NO_DISIBLE";// 上课禁用
    public static final String FUN_VIP_SERVICE = "FUN_VIP_SERVICE";// VIP服务
    public static final String FUN_RECHARGE = "FUN_RECHARGE";// 充值
    public static final String FUN_REMOTE_SHUTDOWN = "FUN_REMOTE_SHUTDOWN";// 远程关机
    public static final String FUN_TIME_SHUT = "FUN_TIME_SHUT"; //定时开关机

}
