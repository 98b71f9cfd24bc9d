/*
 * Byte-array conversions for TLV values: big-endian numbers, UTF-8 text and concatenation.
 */
package com.welmelin.video.utils;

import java.nio.charset.StandardCharsets;

public class ByteUtils {

    //大端，最多取4字节
    public static int bytesArrayToInt(byte[] bytes) {
        int value = 0;
        // Only the last four bytes count. For example, {0x00,0x00,0x01,0x00,0x02} gives 0x00010002
        // = 65538. An empty array gives 0, and a set top bit gives a negative int.
        for (int i = Math.max(0, bytes.length - 4); i < bytes.length; i++) {
            value = (value << 8) | (bytes[i] & 0xff);
        }
        return value;
    }

    //大端，最多取8字节
    public static long bytesArrayToLong(byte[] bytes) {
        long value = 0;
        for (int i = Math.max(0, bytes.length - 8); i < bytes.length; i++) {
            value = (value << 8) | (bytes[i] & 0xff);
        }
        return value;
    }

    public static String bytesArrayToString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static byte[] append(byte[] first, byte[] second) {
        // Returns a new array and leaves both inputs unchanged.
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
