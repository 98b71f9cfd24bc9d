package com.juphoon.cloud;

import android.view.SurfaceView;

/**
 * Stand-in for a video canvas of the Juphoon cloud SDK (a vendor video engine that no registry
 * serves): a plain view in which nothing is drawn, and the render id it shows.
 */
public class JCMediaDeviceVideoCanvas {
    private final SurfaceView videoView;
    private final String renderId;

    JCMediaDeviceVideoCanvas(SurfaceView videoView, String renderId) {
        this.videoView = videoView;
        this.renderId = renderId;
    }

    public SurfaceView getVideoView() {
        return videoView;
    }

    public String getRenderId() {
        return renderId;
    }
}
