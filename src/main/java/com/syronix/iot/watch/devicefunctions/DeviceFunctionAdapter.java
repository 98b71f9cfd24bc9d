/*
 * Turns a device's integer capability flags into an ordered list of FunctionBean entries, each
 * with a drawable icon, a Chinese display label and a FunctionConfig type string.
 * getDeviceConfigList builds the list in a fixed sequence: reject call first, then the flag-gated
 * device settings, watch dial, timed on/off, the entries added through addIf, and finally remote
 * shutdown and unbind. addIf handles the simple case where one nonzero flag yields one entry.
 * Nothing is kept between calls, and each call returns a newly built list.
 */
package com.syronix.iot.watch.devicefunctions;

import com.syronix.iot.watch.R;

import java.util.ArrayList;
import java.util.List;

import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_ALARM;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_APP_CONTROL;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_BLE_ANTI_LOST;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_BLOOD;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_COVID_19;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_DIAL;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_HOME_PHONE_BOOK;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_HS_CODE;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_LOVE_REWARD;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_MONITOR_WATCH;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_OXYGEN;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_RECHARGE;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_REMOTE_PHOTO;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_STEP;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_STUDENT_INFO;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_STUDENT_SCHEDULE;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_TRAFFIC_FLOW;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_VIDEO_CALL;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_VIP_SERVICE;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_WATCH_WIFI;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_WHITE_CONTACT;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_DEVICE_UNBIND;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_FIND_DEVICE;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_NO_DISIBLE;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_REJECT_CALL;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_REMOTE_SHUTDOWN;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_SOS;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_TIME_SHUT;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_WATCH_DIAL;

/**
 * Holds no state: the public static method builds a fresh ArrayList per call, and the caller may
 * change it freely.
 */
public class DeviceFunctionAdapter {
    /**
     * The callers pass the DeviceInfo flags by position. Every parameter but isDeviceType2 adds an
     * entry. A flag counts as set when it is nonzero; the class-disable entry also needs
     * supportAppControl to be exactly 1.
     */
    public static List<FunctionBean> getDeviceConfigList(int supportPhoto, int supportVideoCall, int findDeviceFlag, int supportStep,
                                                         int supportFlow, int supportReward, int supportRecharge, int supportWiFi, int timeShutdownFlag,
                                                         int isDeviceType2,
                                                         int supportWhiteList, int supportMonitor, int setAlarmFlag, int supportDisturb, int setSOSFlag,
                                                         int supportFamily, int supportHealthCode, int supportBleAntiLost, int supportHsCode, int supportSchedule,
                                                         int supportVipService, int supportDialMarket, int supportBloodPressure, int supportBloodOxygen,
                                                         int supportAppControl) {
        // Reject call, watch dial, remote shutdown and unbind are always added.
        List<FunctionBean> functionBeans = new ArrayList<>();
        // 默认支持的设备功能
        FunctionBean functionBean1 = new FunctionBean();
        functionBean1.setFunIcon(R.drawable.icon_device_reject_call);
        functionBean1.setFunName("拒绝陌生人来电");
        functionBean1.setFunctionType(FUN_REJECT_CALL);
        // Added before any flag is checked, so it sits at index 0 in every result.
        functionBeans.add(functionBean1);
        // Both flags are needed: supportAppControl 2 with supportDisturb 1 still leaves this entry
        // out.
        if (supportAppControl == 1 && supportDisturb != 0) {
            // Index 1 whenever it is present, since only the reject-call entry comes before it.
            FunctionBean functionBean2 = new FunctionBean();
            functionBean2.setFunIcon(R.drawable.icon_device_class_disable); //上课类的功能
            functionBean2.setFunName("上课禁用");
            functionBean2.setFunctionType(FUN_NO_DISIBLE);
            functionBeans.add(functionBean2);
        }
        // Alarm, SOS and find-device use the same nonzero test as addIf but are written out
        // inline. Their order here is their order in the returned list.
        if (setAlarmFlag != 0) {
            FunctionBean functionBean3 = new FunctionBean();
            functionBean3.setFunIcon(R.drawable.icon_device_alram);
            functionBean3.setFunName("手表闹钟");
            functionBean3.setFunctionType(FUN_ALARM);
            functionBeans.add(functionBean3);
        }
        if (setSOSFlag != 0) {
            FunctionBean functionBean4 = new FunctionBean();
            functionBean4.setFunIcon(R.drawable.icon_device_sos);
            functionBean4.setFunName("SOS号码");
            functionBean4.setFunctionType(FUN_SOS);
            functionBeans.add(functionBean4);
        }
        if (findDeviceFlag != 0) {
            FunctionBean functionBean5 = new FunctionBean();
            functionBean5.setFunIcon(R.drawable.icon_device_find);
            functionBean5.setFunName("查找设备");
            functionBean5.setFunctionType(FUN_FIND_DEVICE);
            functionBeans.add(functionBean5);
        }
        // Added unconditionally after find-device, so with every flag at 0 it lands at index 1,
        // right after reject call.
        FunctionBean functionBean6 = new FunctionBean();
        functionBean6.setFunIcon(R.drawable.icon_device_watch_dial);
        functionBean6.setFunName("手表拨号");
        functionBean6.setFunctionType(FUN_WATCH_DIAL);
        functionBeans.add(functionBean6);

        // A nonzero timeShutdownFlag puts the timed on/off entry ahead of every addIf entry.
        if (timeShutdownFlag != 0) {
            FunctionBean functionBean8 = new FunctionBean();
            functionBean8.setFunIcon(R.drawable.icon_device_ontime_shutdowm);
            functionBean8.setFunName("定时开关机");
            functionBean8.setFunctionType(FUN_TIME_SHUT);
            functionBeans.add(functionBean8);
        }

        // Each call appends at most one entry, so the order of these calls fixes the list order. A
        // negative flag counts as set, just like 1.
        addIf(functionBeans, supportPhoto, R.drawable.icon_homeitem_atlas, "远程拍照", FUN_REMOTE_PHOTO);
        addIf(functionBeans, supportVideoCall, R.drawable.chat_icon_video, "视频通话", FUN_VIDEO_CALL);
        addIf(functionBeans, supportStep, R.drawable.icon_homeitem_step, "计步", FUN_STEP);
        addIf(functionBeans, supportFlow, R.drawable.icon_device_flow, "流量查询", FUN_TRAFFIC_FLOW);
        addIf(functionBeans, supportReward, R.drawable.icon_device_reward, "爱心奖励", FUN_LOVE_REWARD);
        addIf(functionBeans, supportRecharge, R.drawable.icon_device_recharge, "充值中心", FUN_RECHARGE);
        addIf(functionBeans, supportWiFi, R.drawable.icon_wifi, "手表WiFi", FUN_WATCH_WIFI);
        addIf(functionBeans, supportWhiteList, R.drawable.icon_device_white_list, "白名单", FUN_WHITE_CONTACT);
        addIf(functionBeans, supportMonitor, R.drawable.icon_homeitem_monitor, "实时监听", FUN_MONITOR_WATCH);
        addIf(functionBeans, supportFamily, R.drawable.icon_homeitem_address_book, "亲情号码", FUN_HOME_PHONE_BOOK);
        addIf(functionBeans, supportHealthCode, R.drawable.icon_device_health_code, "健康码", FUN_COVID_19);
        addIf(functionBeans, supportBleAntiLost, R.drawable.icon_device_ble, "手机防丢", FUN_BLE_ANTI_LOST);
        addIf(functionBeans, supportHsCode, R.drawable.icon_device_hs_code, "核酸码", FUN_HS_CODE);
        // supportSchedule is read twice, so one nonzero flag adds both the schedule and the
        // student-info entries, in that order.
        addIf(functionBeans, supportSchedule, R.drawable.icon_device_schedule, "课程表", FUN_STUDENT_SCHEDULE);
        addIf(functionBeans, supportSchedule, R.drawable.icon_device_student, "学生资料", FUN_STUDENT_INFO);
        addIf(functionBeans, supportVipService, R.drawable.icon_device_vip, "VIP服务", FUN_VIP_SERVICE);
        addIf(functionBeans, supportDialMarket, R.drawable.icon_device_dial, "表盘市场", FUN_DIAL);
        addIf(functionBeans, supportBloodPressure, R.drawable.icon_device_blood, "血压", FUN_BLOOD);
        addIf(functionBeans, supportBloodOxygen, R.drawable.icon_device_oxygen, "血氧", FUN_OXYGEN);
        // Only nonzero is tested here, so any value other than 0 adds the APP control entry,
        // including values that leave class disable out above.
        addIf(functionBeans, supportAppControl, R.drawable.icon_device_app_control, "APP管控", FUN_APP_CONTROL);

        // Remote shutdown and unbind are appended after every flagged entry, so unbind is always
        // the last element.
        FunctionBean functionBean9 = new FunctionBean();
        functionBean9.setFunIcon(R.drawable.icon_device_shutdown);
        functionBean9.setFunName("远程关机");
        functionBean9.setFunctionType(FUN_REMOTE_SHUTDOWN);
        functionBeans.add(functionBean9);

        FunctionBean functionBean10 = new FunctionBean();
        functionBean10.setFunIcon(R.drawable.icon_device_unbind);
        functionBean10.setFunName("解绑手表");
        functionBean10.setFunctionType(FUN_DEVICE_UNBIND);
        functionBeans.add(functionBean10);

        // Worked sizes: with all flags at 0 the list has 4 entries (reject call, watch dial,
        // remote shutdown, unbind). With all flags at 1 it has 29: 4 fixed, 1 class disable, 4
        // inline flagged entries and 20 from addIf, with the schedule flag counting twice.
        return functionBeans;

    }

    /**
     * Builds and appends one entry when flag is nonzero and leaves the list untouched on 0. It
     * writes into the list passed in, so the caller's list grows in place.
     */
    private static void addIf(List<FunctionBean> functionBeans, int flag, int icon, String name, String type) {
        if (flag != 0) {
            FunctionBean functionBean = new FunctionBean();
            functionBean.setFunIcon(icon);
            functionBean.setFunName(name);
            functionBean.setFunctionType(type);
            functionBeans.add(functionBean);
        }
    }
}
