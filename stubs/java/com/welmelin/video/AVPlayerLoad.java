package com.welmelin.video;

/**
 * Stand-in for the video library's native H264 codec (a JNI library, a device part): the
 * "encoder" turns a YUV420 frame into a short NAL-like payload (start code, then every 64th luma
 * byte), and the "decoder" turns such a payload back into an ARGB grey picture of the given size.
 */
public class AVPlayerLoad {
    private static final byte[] START = {0, 0, 0, 1, 0x65};
    private static long nextHandle = 1;

    public static synchronized long H264encoderOpenEx(int width, int height, int bitrate) {
        return nextHandle++;
    }

    public static int H264encoderGetOneFrameEx(long handle, byte[] yuv, byte[] out) {
        int n = Math.min(out.length, START.length + yuv.length / 96);
        System.arraycopy(START, 0, out, 0, Math.min(START.length, n));
        for (int i = START.length; i < n; i++) {
            out[i] = yuv[(i - START.length) * 64];
        }
        return n;
    }

    public static void H264encoderrCloseEx(long handle) {
    }

    public static synchronized long H264decoderOpenEx(int width, int height) {
        return nextHandle++;
    }

    public static int H264decoderFrameEx(long handle, byte[] buf, int offset, int len, int width, int height, int[] argb) {
        if (len <= START.length) {
            return -1;
        }
        int pixels = Math.min(argb.length, width * height);
        for (int i = 0; i < pixels; i++) {
            int y = buf[offset + START.length + (i / 64) % (len - START.length)] & 0xff;
            argb[i] = 0xff000000 | (y << 16) | (y << 8) | y;
        }
        return 0;
    }

    public static int H264decoderFrameEx(long handle, byte[] buf, int offset, int len, int width, int height, byte[] Y, byte[] U, byte[] V) {
        if (len <= START.length) {
            return -1;
        }
        for (int i = 0; i < Y.length; i++) {
            Y[i] = buf[offset + START.length + (i / 64) % (len - START.length)];
        }
        java.util.Arrays.fill(U, (byte) 128);
        java.util.Arrays.fill(V, (byte) 128);
        return 0;
    }

    public static void H264decoderCloseEx(long handle) {
    }
}
