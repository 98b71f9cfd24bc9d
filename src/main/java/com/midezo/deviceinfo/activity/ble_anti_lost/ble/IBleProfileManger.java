/*
 * Declares what a BLE device manager offers: scanning with a callback, connecting to and
 * disconnecting from a BluetoothDevice, sending raw bytes and clearing pending sends. It also
 * reports connection state, device type and MTU size, provides a BleSend command builder, and
 * registers or unregisters LookFitManagerListener observers.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost.ble;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import com.midezo.deviceinfo.activity.ble_anti_lost.listener.LookFitManagerListener;
import com.midezo.deviceinfo.activity.ble_anti_lost.listener.LookFitScanCallback;

public interface IBleProfileManger {
    void disconnectDevice();

    BluetoothDevice getConnectDevice();

    void stopScanDevice();

    void init();

    void connectDevice(@NonNull BluetoothDevice bluetoothDevice);

    void startScanDevice(LookFitScanCallback callback);

    void sendDataToDevice(byte[] data);

    int getDeviceType();

    void setDeviceType(int type);

    void clearSendData();

    int getConnectState();

    BleSend getSendCommand();

    int getMtuSize();

    void registerListener(LookFitManagerListener listener);

    void unregisterListener(LookFitManagerListener listener);

}
