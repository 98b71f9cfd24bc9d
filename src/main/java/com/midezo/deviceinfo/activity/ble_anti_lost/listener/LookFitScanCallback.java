package com.midezo.deviceinfo.activity.ble_anti_lost.listener;

import com.midezo.deviceinfo.bean.BluetoothDeviceEx;

/**
 * Devices arrive as BluetoothDeviceEx, unlike LookFitManagerListener, which uses BluetoothDevice.
 * Failure arrives as a String, not a code.
 */
public interface LookFitScanCallback {
    /**
     * 扫描到的设备
     * @param device 扫描到的设备
     */
    void onScanDevice(BluetoothDeviceEx device);

    /**
     * 扫描到不支持
     */
    void onScanNoSupport();
    /**
     * 扫描失败
     * @param state 扫描失败的情况
     */
    void onScanFail(String state);
    /**
     * 已经在扫描
     */
    void onAlreadyScan();

}
