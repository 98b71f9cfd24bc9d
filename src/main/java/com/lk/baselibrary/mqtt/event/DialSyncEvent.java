package com.lk.baselibrary.mqtt.event;

/**
 * "downDial" MQTT payload: the watch has installed a watch face. Its type is its whole message.
 */
public class DialSyncEvent {
}
