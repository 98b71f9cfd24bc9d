/*
 * Writes each byte as two lowercase hex digits, high nibble first; null gives an empty string.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost.tool;

/**
 * 字节数组转十六进制字符串（小写，每字节两位），用于日志。
 */
public class HexUtil {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String encodeHexStr(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // Masking drops the sign extension: -85 (0xab) >> 4 is -6, and -6 & 0x0f is 10, giving
            // 'a'.
            out[i * 2] = DIGITS[(data[i] >> 4) & 0x0f];
            out[i * 2 + 1] = DIGITS[data[i] & 0x0f];
        }
        return new String(out);
    }
}
