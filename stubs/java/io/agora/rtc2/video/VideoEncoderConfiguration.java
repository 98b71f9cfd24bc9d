package io.agora.rtc2.video;

/**
 * Stand-in for the Agora engine's encoder settings (io.agora.rtc2.video, vendor SDK): the fields
 * the app sets.
 */
public class VideoEncoderConfiguration {
    public VideoDimensions dimensions;
    public int frameRate;
    public int bitrate;
    public ORIENTATION_MODE orientationMode;

    public static class VideoDimensions {
        public int width;
        public int height;
    }

    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_ADAPTIVE,
        ORIENTATION_MODE_FIXED_LANDSCAPE,
        ORIENTATION_MODE_FIXED_PORTRAIT
    }
}
