/*
 * One object can be passed as both the sent and the received callback of a request. Both methods
 * do nothing unless a subclass overrides them.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost.listener;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.callback.profile.ProfileDataCallback;
import no.nordicsemi.android.ble.data.Data;

/**
 * 写入（及读取）请求的回调：onDataSent、onDataReceived 默认不处理，子类按需覆盖。
 */
public abstract class LookFitWriteDataCallback implements DataSentCallback, ProfileDataCallback {
    /**
     * Receives the device and the bytes that were written, and ignores them here.
     */
    @Override
    public void onDataSent(@NonNull BluetoothDevice device, @NonNull Data data) {
    }

    @Override
    public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
    }
}
