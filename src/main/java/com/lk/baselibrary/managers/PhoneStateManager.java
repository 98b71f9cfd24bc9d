/*
 * Forwards each call-state change this PhoneStateListener receives to every registered callback,
 * in the order they were registered.
 */
package com.lk.baselibrary.managers;

import android.content.Context;
import android.telephony.PhoneStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听手机通话状态（空闲、响铃、接听），转给注册的回调
 */
public class PhoneStateManager extends PhoneStateListener {
    private List<PhoneStateCallback> callbacks = new ArrayList<>();

    public PhoneStateManager(Context context) {
    }

    public void addStateCallback(PhoneStateCallback callback) {
        // Duplicates are ignored, so a callback registered twice is still called once per change.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeStateCallback(PhoneStateCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        // Iterating a copy lets a callback add or remove callbacks during dispatch without a
        // ConcurrentModificationException. Such changes take effect from the next state change.
        for (PhoneStateCallback callback : new ArrayList<>(callbacks)) {
            callback.onCallStateChanged(state, phoneNumber);
        }
    }

    public interface PhoneStateCallback {
        void onCallStateChanged(int state, String incomingNumber);
    }
}
