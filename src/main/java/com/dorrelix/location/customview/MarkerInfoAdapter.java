/*
 * Info-window adapter for the map whose two methods both return null, so it supplies neither a
 * custom window nor custom contents.
 */
package com.dorrelix.location.customview;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

/**
 * 不显示信息窗（返回 null 时地图使用默认样式，这里标记的点击已被消费）
 */
public class MarkerInfoAdapter implements AMap.InfoWindowAdapter {

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
