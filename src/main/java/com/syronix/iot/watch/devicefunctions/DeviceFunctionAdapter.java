package com.syronix.iot.watch.devicefunctions;

import com.syronix.iot.watch.R;

import java.util.ArrayList;
import java.util.List;

import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_ALARM;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_DEVICE_UNBIND;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_FIND_DEVICE;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_NO_DISIBLE;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_REJECT_CALL;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_REMOTE_SHUTDOWN;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_SOS;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_TIME_SHUT;
import static com.syronix.iot.watch.devicefunctions.FunctionConfig.FUN_WATCH_DIAL;

/**
 * Builds the function entries for a device from the flags it reports. The order of the add calls
 * sets the display order.
 */
public class DeviceFunctionAdapter {
    /**
     * Only classSwitchFlag, setClassFlag, setAlarmFlag, setSOSFlag, findDeviceFlag and
     * timeShutdownFlag are read. The other parameters never change the result. A flag counts as
     * set when it is nonzero, except classSwitchFlag, which must be exactly 1.
     */
    public static List<FunctionBean> getDeviceConfigList(int privatePhoneBook, int batteryVisiable, int findDeviceFlag, int setAppleFucs,
                                                         int showBloodData, int showStep, int covidScan, int setWatchOxyFlag, int timeShutdownFlag,
                                                         int setIDPhoneBookFlag,
                                                         int setDiscountFlag, int setGPSFlag, int setAlarmFlag, int setClassFlag, int setSOSFlag,
                                                         int qqnFlag, int replyMsgFlag, int LoveRewardFlag, int oneKeyReportFlag, int noDisturbFlag,
                                                         int watchClearDataFlag, int locModelFlag, int reserveFlag1, int reserveFlag2,
                                                         int classSwitchFlag) {
        // Reject call, watch dial, remote shutdown and unbind are always added, so the list holds
        // from 4 to 9 entries.
        List<FunctionBean> functionBeans = new ArrayList<>();
        // 默认支持的设备功能
        FunctionBean functionBean1 = new FunctionBean();
        functionBean1.setFunIcon(R.drawable.icon_device_reject_call);
        functionBean1.setFunName("拒绝陌生人来电");
        functionBean1.setFunctionType(FUN_REJECT_CALL);
        functionBeans.add(functionBean1);
        // Both flags are needed: classSwitchFlag 2 with setClassFlag 1 still leaves this entry
        // out.
        if (classSwitchFlag == 1 && setClassFlag != 0) {
            FunctionBean functionBean2 = new FunctionBean();
            functionBean2.setFunIcon(R.drawable.icon_device_class_disable); //上课类的功能
            functionBean2.setFunName("上课禁用");
            functionBean2.setFunctionType(FUN_NO_DISIBLE);
            functionBeans.add(functionBean2);
        }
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
        // Always added. It sits after find device and before timed shutdown whatever the flags
        // are.
        FunctionBean functionBean6 = new FunctionBean();
        functionBean6.setFunIcon(R.drawable.icon_device_watch_dial);
        functionBean6.setFunName("手表拨号");
        functionBean6.setFunctionType(FUN_WATCH_DIAL);
        functionBeans.add(functionBean6);

        if (timeShutdownFlag != 0) {
            FunctionBean functionBean8 = new FunctionBean();
            functionBean8.setFunIcon(R.drawable.icon_device_ontime_shutdowm);
            functionBean8.setFunName("定时开关机");
            functionBean8.setFunctionType(FUN_TIME_SHUT);
            functionBeans.add(functionBean8);
        }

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

        // Returns a new list on each call, never null and never empty.
        return functionBeans;

    }
}
