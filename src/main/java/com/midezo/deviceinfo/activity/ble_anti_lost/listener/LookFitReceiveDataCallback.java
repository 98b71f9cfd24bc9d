/*
 * Implements the Nordic BLE library's ProfileDataCallback with an onDataReceived that does
 * nothing; a subclass that doesn't override it drops all incoming data.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost.listener;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import no.nordicsemi.android.ble.callback.profile.ProfileDataCallback;
import no.nordicsemi.android.ble.data.Data;

public abstract class LookFitReceiveDataCallback implements ProfileDataCallback {
    @Override
    public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
    }
}
