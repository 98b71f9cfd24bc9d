/*
 * Holds string identifiers whose values name events: measurement data of several kinds arriving or
 * finishing, connection state, setting changes, firmware and dial updates, and camera, alarm,
 * notification, sync and one-pixel switches. The class has only public static final String fields,
 * with no methods and no state, so code that sends an event and code that checks for it share one
 * spelling. Each field is a compile-time constant, which the Java compiler copies into every class
 * that reads it, so a changed value only takes effect in classes recompiled afterwards.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost.event;

/**
 * Every value in this class is distinct, so comparing against one constant never matches another's
 * event; a new constant must keep that, and it is the value, not the field name, that gets
 * compared.
 */
public class CommonBroadcastConstant {
    /**
     * Step, blood, heart, oxygen and tiwen each have four values: a response one, a real-time one,
     * a plain one and a _SUCCESS one; sleep lacks only the real-time one.
     */
    public static final String RECEIVE_RESPONSE_REAL_STEP_DATA   = "receive_response_real_step_data";
    public static final String RECEIVE_RESPONSE_REAL_BLOOD_DATA   = "receive_response_real_blood_data";
    public static final String RECEIVE_RESPONSE_SLEEP_DATA   = "receive_response_sleep_data";
    /**
     * Sport has only this response value, with no real-time, plain or _SUCCESS counterpart.
     */
    public static final String RECEIVE_RESPONSE_SPORT_DATA   = "receive_response_sport_data";
    public static final String RECEIVE_RESPONSE_HEART_DATA   = "receive_response_heart_data";
    public static final String RECEIVE_RESPONSE_OXYGEN_DATA   = "receive_response_oxygen_data";
    public static final String RECEIVE_RESPONSE_TIWEN_DATA   = "receive_response_tiwen_data";

    /**
     * "receive_step_data" is a prefix of the values of RECEIVE_STEP_DATA_SUCCESS and
     * RECEIVE_DATA_START, so only whole-string equality tells the three apart; prefix or substring
     * checks would confuse them.
     */
    public static final String RECEIVE_STEP_DATA   = "receive_step_data";


    public static final String RECEIVE_RESPONSE_REAL_HEART_DATA   = "receive_response_real_heart_data";
    public static final String RECEIVE_RESPONSE_REAL_OXYGEN_DATA   = "receive_response_real_oxygen_data";
    public static final String RECEIVE_RESPONSE_REAL_TIWEN_DATA   = "receive_response_real_tiwen_data";


    public static final String RECEIVE_RESPONSE_STEP_DATA   = "receive_response_step_data";
    public static final String RECEIVE_RESPONSE_BLOOD_DATA   = "receive_response_blood_data";
    public static final String RECEIVE_BLOOD_DATA   = "receive_blood_data";
    public static final String RECEIVE_HEART_DATA   = "receive_heart_data";
    public static final String RECEIVE_OXYGEN_DATA   = "receive_oxygen_data";
    public static final String RECEIVE_TIWEN_DATA   = "receive_tiwen_data";

    public static final String RECEIVE_SLEEP_DATA   = "receive_sleep_data";
    /**
     * Each _SUCCESS value is the matching plain value plus "_success"; for example
     * RECEIVE_HEART_DATA "receive_heart_data" gives "receive_heart_data_success", so it too starts
     * with the plain value.
     */
    public static final String RECEIVE_STEP_DATA_SUCCESS   = "receive_step_data_success";
    public static final String RECEIVE_BLOOD_DATA_SUCCESS   = "receive_blood_data_success";
    public static final String RECEIVE_HEART_DATA_SUCCESS   = "receive_heart_data_success";
    public static final String RECEIVE_OXYGEN_DATA_SUCCESS   = "receive_oxygen_data_success";
    public static final String RECEIVE_TIWEN_DATA_SUCCESS   = "receive_tiwen_data_success";

    public static final String RECEIVE_SLEEP_DATA_SUCCESS   = "receive_sleep_data_success";
    /***连接成功*/
    public static final String CONNECTED = "connected";
    /***正在连接*/
    public static final String CONNECTING = "connecting";
    /***连接失败*/
    public static final String CONNECT_FAIL = "connectFail";
    /***查找设备响应*/
    public static final String RECEIVE_FIND_DEVICE_RESPONSE = "receive_find_device_response";
    public static final String RECEIVE_FIRMWARE_UPGRADE_SUCCESS = "receive_firmware_upgrade_success";
    public static final String RECEIVE_DATA_SUCCESS = "receive_data_success";
    public static final String RECEIVE_FOUR_DATA_SUCCESS = "receive_four_data_success";
    public static final String RECEIVE_FIVE_DATA_SUCCESS = "receive_five_data_success";
    /***解绑响应结果*/
    public static final String RESPONSE_UNBIND = "response_bind";
    /***响应连接成功*/
    public static final String RESPONSE_CONNECT_SUCCESS = "response_connect_success";
    /***响应连接失败*/
    public static final String RESPONSE_CONNECT_FAIL = "response_connect_fail";


    /***响应表盘数据结果*/
    public static final String RECEIVE_DIAL_SEND_DATA_RESPONSE = "receive_dial_send_data_response";
    /***响应表盘开始升级结果*/
    public static final String RECEIVE_DIAL_UPGRADE_START_RESPONSE = "receive_dial_upgrade_start_response";

    /***响应发现手机*/
    public static final String RECEIVE_FIND_PHONE = "receive_find_phone";


    /**
     * 修改抬腕亮屏
     */
    public static final String RECEIVE_CHANGE_RAISE_HAND = "receive_change_raise_hand";

    
    /**
     * 修改时间制式
     */
    public static final String RECEIVE_CHANGE_TIME_SYSTEM = "receive_change_time_system";

    /**
     * 接收心率检测
     */
    public static final String RECEIVE_CHANGE_HEART_DETECTION = "receive_change_heart_detection";


    /**
     * 接收体温检测
     */
    public static final String RECEIVE_CHANGE_TIWEN_DETECTION = "receive_change_tiwen_detection";

    /**
     * 接收久坐
     */
    public static final String RECEIVE_CHANGE_SIT_SEDENTARY = "receive_change_sit_sedentary";

    /**
     * 接收喝水
     */
    public static final String RECEIVE_CHANGE_WATER = "receive_change_water";

    /**
     * 修改闹钟
     */
    public static final String RECEIVE_CHANGE_ALARM_CLOCK = "receive_change_alarm_clock";


    /**
     * 修改计量单位
     */
    public static final String RECEIVE_CHANGE_METRIC = "receive_change_metric";


    /**
     * 修改昵称
     */
    public static final String RECEIVE_CHANGE_USER_NAME = "receive_change_user_name";


    /**
     * 修改头像
     */
    public static final String RECEIVE_CHANGE_USER_ICON = "receive_change_user_icon";

    /**
     * 修改用户信息
     */
    public static final String RECEIVE_CHANGE_USER_INFO = "receive_change_user_info";

    /**
     * 修改睡眠目标
     */
    public static final String RECEIVE_CHANGE_SLEEP_GOAL = "receive_change_sleep_goal";


    /**
     * 修改步数目标
     */
    public static final String RECEIVE_CHANGE_STEP_GOAL = "receive_change_step_goal";

    /**
     * 修改勿扰模式
     */
    public static final String RECEIVE_CHANGE_DISTURB_MODE = "receive_change_disturb_mode";

    /**
     * 修改提醒模式
     */
    public static final String RECEIVE_CHANGE_REMINDER_MODE = "receive_change_reminder_mode";



    /**
     * 开始获取数据
     */
    public static final String RECEIVE_DATA_START = "receive_step_data_start";

    /**
     * 数据获取超时广播
     */
    public static final String RECEIVE_DATA_TIME_OUT = "receive_data_time_out";


    /**
     * 接收设备信息
     */
    public static final String RECEIVE_DEVICE_VERSION = "receive_device_version";

    /**
     * 接收电池信息
     */
    public static final String RECEIVE_BATTERY = "receive_battery";

    /**
     * 固件更新下一包数据
     */
    public static final String RECEIVE_RESPONSE_FIRMWARE_NEXT = "receive_response_firmware_next";
    /**
     * Together with RECEIVE_RESPONSE_FIRMWARE_NEXT these share the prefix
     * "receive_response_firmware_", so again only full equality separates next, success and
     * not-upgrade.
     */
    public static final String RECEIVE_RESPONSE_FIRMWARE_SUCCESS = "receive_response_firmware_success";
    public static final String RECEIVE_RESPONSE_FIRMWARE_NOT_UPGRADE = "receive_response_firmware_not_upgrade";

    public static final String RECEIVE_DEVICE_FUN_RESPONSE = "receive_device_fun_response";


    /**
     * 相机和防丢报警广播
     */
    public static final String OPEN_CAMERA = "open_camera";
    /**
     * OPEN_CAMERA_NO_PERMISSION, at the end of the class, starts with OPEN_CAMERA's value
     * "open_camera", another case where prefix matching would blur two events.
     */
    public static final String EXIT_CAMERA = "exit_camera";
    public static final String TAKE_PHOTO = "take_photo";
    /**
     * BLE_LOST_ALARM sits under the camera heading comment above, but its value shares no prefix
     * with the camera values.
     */
    public static final String BLE_LOST_ALARM = "ble_lost_alarm";


    /**
     * 开启或者关闭通知
     */
    public static final String OPEN_NOTIFICATION = "open_notification";
    public static final String CLOSE_NOTIFICATION = "close_notification";


    /**
     * 自动同步数据
     */
    public static final String AUTO_SYN_BLE_DATA = "auto_syn_ble_data";

    /**
     * 开启或者关闭一像素
     */
    public static final String OPEN_ONE_PIXEL = "open_onePixel";
    /**
     * Like CONNECT_FAIL's "connectFail", these two values use camel case; String equality is
     * case-sensitive, so a literal "open_onepixel" would not match.
     */
    public static final String CLOSE_ONE_PIXEL = "close_onePixel";

    /**
     * 打开相机没有权限
     */
    public static final String OPEN_CAMERA_NO_PERMISSION = "open_camera_no_permission";

}
