/*
 * Builds the fixed 8-byte frame header for an L2 payload and computes the CRC it carries.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost.blebean;

/**
 * L1层（帧头，8字节）：
 * [0]=0xAB 帧起始，[1]=标志，[2..3]=L2长度，[4..5]=L2的CRC16，[6..7]=序号（高字节在前）。
 */
public class BLE_L1Bean {
    public static final int L1_HEADER_LENGTH = 8;
    public static final byte L1_MAGIC = (byte) 0xAB;

    /**
     * Returns only the header, and the caller appends L2. A length of 300 gives bytes 0x01 0x2C
     * and sequence 258 gives 0x01 0x02; only the low 16 bits of each value survive.
     */
    public byte[] MessagePack(int sequenceId, byte[] L2) {
        // A null L2 gets length 0 and the CRC start value 0xFFFF, the same as an empty array.
        int length = L2 == null ? 0 : L2.length;
        int crc = crc16(L2);
        byte[] header = new byte[L1_HEADER_LENGTH];
        header[0] = L1_MAGIC;
        header[1] = 0x00;
        header[2] = (byte) ((length >> 8) & 0xff);
        header[3] = (byte) (length & 0xff);
        header[4] = (byte) ((crc >> 8) & 0xff);
        header[5] = (byte) (crc & 0xff);
        header[6] = (byte) ((sequenceId >> 8) & 0xff);
        header[7] = (byte) (sequenceId & 0xff);
        return header;
    }

    /**
     * CRC-16/CCITT（初值0xFFFF，多项式0x1021）。
     */
    public static int crc16(byte[] data) {
        int crc = 0xffff;
        if (data == null) {
            return crc;
        }
        for (byte b : data) {
            crc ^= (b & 0xff) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            // The left shifts above can push crc past 16 bits, so it is masked back after each
            // byte.
            crc &= 0xffff;
        }
        return crc;
    }
}
