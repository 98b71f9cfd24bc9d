/*
 * Scans text one char at a time and returns true at the first match.
 */
package com.lk.baselibrary.utils;

/**
 * 输入文字的判断：汉字、表情符号。
 */
public class TextCompierUtil {
    /**
     * 是否含有汉字（含中文标点）
     */
    public static boolean isInChinese(String text) {
        // A null text throws here, and empty text returns false. The fullwidth forms block also
        // holds fullwidth Latin letters and digits, so "Ａ" counts too.
        for (char c : text.toCharArray()) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
            if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                    || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否含有表情符号（代理对或杂项符号区的字符）
     */
    public static boolean isEmoji(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Any surrogate half, meaning any character outside the Basic Multilingual Plane,
            // matches; 0x2600 to 0x27BF covers Miscellaneous Symbols and Dingbats.
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) {
                return true;
            }
        }
        return false;
    }
}
