package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap 3D map SDK's PolylineOptions (not served).
 */
public class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    /**
     * The colour and width never reach the Polyline, which copies only the points, unlike AMap's
     * Polyline.
     */
    int color;
    float width;

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng latLng : latLngs) {
            points.add(latLng);
        }
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }
}
