/*
 * Plain mutable holder whose fields are all public and set directly.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost.blebean;

/**
 * 发送队列中的一帧：内容、已发次数、序号、通讯类型与命令类型。
 */
public class BleCmdBean {
    public byte[] content;
    public int retry;
    public int sequence_id;
    public int cmd;
    public int key;
}
