/*
 * Holds the UUIDs that the anti-lost code uses to find the device's data channel and its two alert
 * services.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost.ble;

import java.util.UUID;

/**
 * 防丢器的服务与特征UUID。
 * 防丢器广播FFE0服务；数据通道（TX通知 / RX写入）在同一服务下；
 * 寻找（立即告警服务0x1802）和断连告警（链路丢失服务0x1803）共用告警级别特征0x2A06，只按服务区分。
 */
public class BleConstants {
    /**
     * Each 16-bit id is placed in the standard Bluetooth base UUID,
     * 0000xxxx-0000-1000-8000-00805f9b34fb.
     */
    public static final UUID UUID_FFE0 = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");

    /**
     * This is an alias, not a separate service, so lookups under either name reach FFE0.
     */
    public static final UUID RX_SERVICE_UUID = UUID_FFE0;
    public static final UUID TX_CHAR_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID RX_CHAR_UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");

    public static final UUID FIND_SERVICE = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb");
    public static final UUID LOSS_SERVICE = UUID.fromString("00001803-0000-1000-8000-00805f9b34fb");
    public static final UUID WR_CHAR_UUID = UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb");
}
