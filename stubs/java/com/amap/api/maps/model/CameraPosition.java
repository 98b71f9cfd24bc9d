package com.amap.api.maps.model;

/**
 * Stand-in for the AMap 3D map SDK's CameraPosition (not served): the map's centre and zoom.
 */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
    }
}
