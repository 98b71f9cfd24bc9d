package com.midezo.deviceinfo.activity.ble_anti_lost.event;

/**
 * BLE anti-lost state posted on EventBus: a message key ("connected", "connecting",
 * "response_connect_fail", "ble_lost_alarm") and an optional object, such as the BluetoothDevice
 * that failed to connect.
 */
public class MessageEvent {
    private String message;
    private Object object;

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, Object object) {
        this.message = message;
        this.object = object;
    }

    public String getMessage() {
        return message;
    }

    public Object getObject() {
        return object;
    }
}
