package io.kvh.media.amr;

/**
 * Stand-in for the opencore-amr JNI encoder (not served; native): each 160-sample PCM frame gives
 * one frame of the mode's size, a mode header byte then the high bytes of the samples.
 */
public class AmrEncoder {
    public static void init(int dtx) {
    }

    public static int encode(int mode, short[] in, byte[] out) {
        if (out.length == 0) {
            return 0;
        }
        out[0] = (byte) ((mode << 3) | 0x04);
        for (int i = 1; i < out.length; i++) {
            out[i] = (byte) (in[(i * in.length / out.length) % in.length] >> 8);
        }
        return out.length;
    }

    public static void exit() {
    }
}
