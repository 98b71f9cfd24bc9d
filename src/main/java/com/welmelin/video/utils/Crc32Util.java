/*
 * Computes the CRC-32 of a byte array as an unsigned value held in a long, and checks it against
 * an expected value. A null array never matches.
 */
package com.welmelin.video.utils;

import java.util.zip.CRC32;

public class Crc32Util {

    public static long getcrc32(byte[] data) {
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        return crc32.getValue();
    }

    //data 为空不通过
    public static boolean checkcrc32(byte[] data, long crc) {
        return data != null && getcrc32(data) == crc;
    }
}
