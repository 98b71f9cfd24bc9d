package com.lk.baselibrary.mqtt.event;

/**
 * 设备资料变了，定位页等重新读取设备信息。
 */
public class RefreshMsgEvent {
}
