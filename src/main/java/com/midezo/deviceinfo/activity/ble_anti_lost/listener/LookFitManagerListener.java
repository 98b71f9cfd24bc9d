package com.midezo.deviceinfo.activity.ble_anti_lost.listener;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;

/***
 * 扫描设备和连接设备时执行的回调
 */
public interface LookFitManagerListener {
    /***
     * 扫描设备
     * @param device 扫描到的设备
     */

    void onScanDevice(BluetoothDevice device);

    /**
     * 正在连接
     * @param device 正在连接的设备
     */
    void onConnecting(BluetoothDevice device);

    /**
     * 设备已就绪
     * @param device 就绪的设备
     */
    void onDeviceReady(BluetoothDevice device);

    /**
     * 成功连接
     * @param device 成功连接的设备
     */
    void onConnectSuccess(BluetoothDevice device);
    /**
     * 连接失败
     * @param device 连接失败的设备
     */
    void onConnectFail(BluetoothDevice device);

    /**
     * 正在断开连接
     * @param device 正在断开连接的设备
     */
    void onDisConnecting(BluetoothDevice device);

    /**
     * 断开连接
     * @param device 断开连接的设备
     */
    void onDisConnect(BluetoothDevice device);

    /**
     * 写数据
     * @param bytes 写入的byte数据
     */
    void onDataWrite(byte[] bytes);

    /**
     * 写多组数据
     * @param list 写入的byte数据
     */
    void onMultiDataWrite(ArrayList<byte[]>list);

    /**
     * This callback and onDeviceNoSupport receive the device, so one listener can tell several
     * devices apart. The two write callbacks above do not receive it.
     */
    void onServicesDiscovered(BluetoothDevice device);

    /**
     * Only the device is passed, with no reason why it is unsupported.
     */
    void onDeviceNoSupport(BluetoothDevice device);

}
