package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the AMap 3D map SDK's Projection (not served): a flat projection around the camera
 * target, 256 px per 360 degrees at zoom 0, doubling with each zoom level.
 */
public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        double scale = 256 * Math.pow(2, map.getCameraPosition().zoom) / 360.0;
        LatLng target = map.getCameraPosition().target;
        int x = (int) Math.round(map.width / 2.0 + (latLng.longitude - target.longitude) * scale);
        int y = (int) Math.round(map.height / 2.0 - (latLng.latitude - target.latitude) * scale);
        return new Point(x, y);
    }
}
