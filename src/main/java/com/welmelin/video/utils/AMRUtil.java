/*
 * AMR helpers: frame sizes for each AMR-NB mode, and slicing a received packet into frames for the
 * decoder.
 */
package com.welmelin.video.utils;

import com.welmelin.video.tlv.message.AudioData;

public class AMRUtil {

    /**
     * AMR-NB 的8种模式，ordinal 即编码模式，length 为一帧的字节数（含1字节帧头）。
     */
    public enum AMRType {
        AMR475(13), AMR515(14), AMR59(16), AMR67(18), AMR74(20), AMR795(21), AMR102(27), AMR122(32);

        public final int length;

        AMRType(int length) {
            this.length = length;
        }
    }

    private static final byte[] AMR_HEADER = {0x23, 0x21, 0x41, 0x4D, 0x52, 0x0A};

    /**
     * 从包里切出一帧放进 frame，包里留下剩余的字节；先去掉 "#!AMR\n" 文件头。不够一帧时返回 false。
     */
    public static boolean getCoverToDecode(AudioData audioData, byte[] frame) {
        byte[] data = audioData.audioData;
        if (data == null) {
            return false;
        }
        if (data.length >= AMR_HEADER.length && startsWithHeader(data)) {
            byte[] rest = new byte[data.length - AMR_HEADER.length];
            System.arraycopy(data, AMR_HEADER.length, rest, 0, rest.length);
            data = rest;
        }
        // The frame length sets the slice size. Take a 76-byte packet with a 32-byte frame: the
        // header leaves 70, and the first call takes one frame and leaves 38. The next call takes
        // another frame and leaves 6. The call after that returns false and keeps the 6.
        if (data.length < frame.length) {
            // The stripped data is stored back, so the header is not counted again on the next
            // call.
            audioData.audioData = data;
            return false;
        }
        System.arraycopy(data, 0, frame, 0, frame.length);
        byte[] rest = new byte[data.length - frame.length];
        System.arraycopy(data, frame.length, rest, 0, rest.length);
        audioData.audioData = rest;
        return true;
    }

    /**
     * The caller must ensure data has at least six bytes.
     */
    private static boolean startsWithHeader(byte[] data) {
        for (int i = 0; i < AMR_HEADER.length; i++) {
            if (data[i] != AMR_HEADER[i]) {
                return false;
            }
        }
        return true;
    }
}
