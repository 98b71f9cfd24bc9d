/*
 * Packs one command and its data behind a five-byte header.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost.blebean;

/**
 * L2层（命令）：[0]=通讯类型（cmd），[1]=版本，[2]=命令类型（key），[3..4]=数据长度，其后为数据。
 * 拼在L1帧头之后，cmd落在整帧第8字节、key落在第10字节。
 */
public class BLE_L2Bean {
    private static final byte VERSION = 0x00;

    public byte[] L2Pack(byte cmd, byte key, byte[] data) {
        int length = data == null ? 0 : data.length;
        // Five header bytes are followed by the data: three data bytes make an 8-byte array, and
        // null data leaves only the header with length 0.
        byte[] l2 = new byte[5 + length];
        l2[0] = cmd;
        l2[1] = VERSION;
        l2[2] = key;
        l2[3] = (byte) ((length >> 8) & 0xff);
        l2[4] = (byte) (length & 0xff);
        if (length > 0) {
            System.arraycopy(data, 0, l2, 5, length);
        }
        return l2;
    }
}
