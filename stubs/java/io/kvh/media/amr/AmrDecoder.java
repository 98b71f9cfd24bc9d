package io.kvh.media.amr;

/**
 * Stand-in for the opencore-amr JNI decoder (not served; native): each frame gives 160 PCM
 * samples built from its payload bytes.
 */
public class AmrDecoder {
    public static long init() {
        return 1;
    }

    public static void decode(long state, byte[] in, short[] out) {
        for (int i = 0; i < out.length; i++) {
            out[i] = in.length > 1 ? (short) (in[1 + i % (in.length - 1)] << 8) : 0;
        }
    }

    public static void exit(long state) {
    }
}
