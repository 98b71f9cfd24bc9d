package com.juphoon.cloud;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Stand-in for the Juphoon cloud SDK's media device (a vendor video engine that no registry
 * serves; camera and loudspeaker are device parts): it keeps whether the camera and loudspeaker
 * are on and hands out canvases whose views draw nothing.
 */
public class JCMediaDevice {
    public static final String CAMERA_LOCAL = "camera";

    private final Context context;
    private boolean cameraOpen;
    private boolean speakerOn;

    JCMediaDevice(Context context) {
        this.context = context;
    }

    public static JCMediaDevice create(JCClient client, Context context) {
        return new JCMediaDevice(context);
    }

    /** Opens the camera and returns the canvas of the local picture. */
    public JCMediaDeviceVideoCanvas startCameraVideo(int renderType) {
        cameraOpen = true;
        return new JCMediaDeviceVideoCanvas(new SurfaceView(context), CAMERA_LOCAL);
    }

    /** Returns the canvas that shows the video of renderId. */
    public JCMediaDeviceVideoCanvas startVideo(String renderId, int renderType) {
        return new JCMediaDeviceVideoCanvas(new SurfaceView(context), renderId);
    }

    public void stopVideo(JCMediaDeviceVideoCanvas canvas) {
        if (canvas != null && CAMERA_LOCAL.equals(canvas.getRenderId())) cameraOpen = false;
    }

    public boolean stopCamera() {
        cameraOpen = false;
        return true;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    /** The stand-in camera shows the same (empty) picture from either side. */
    public boolean switchCamera() {
        return true;
    }

    public boolean enableSpeaker(boolean enable) {
        speakerOn = enable;
        return true;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    /** Capture size and rate: no camera is driven here, so they are taken and not used. */
    public void setScreenCaptureProperty(int width, int height, int framerate) {
    }

    public void setlVideoAngle(int angle) {
    }
}
