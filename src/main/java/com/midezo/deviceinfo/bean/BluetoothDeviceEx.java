package com.midezo.deviceinfo.bean;

import android.bluetooth.BluetoothDevice;

/**
 * A scanned BLE tag with its signal strength and connection state.
 */
public class BluetoothDeviceEx {
    public BluetoothDevice bluetoothDevice;
    public int rssi;
    public boolean isConnected;
    public boolean isConnecting;

    public BluetoothDeviceEx(BluetoothDevice bluetoothDevice, int rssi) {
        this.bluetoothDevice = bluetoothDevice;
        this.rssi = rssi;
    }
}
