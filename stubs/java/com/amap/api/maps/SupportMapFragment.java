package com.amap.api.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the AMap 3D map SDK's SupportMapFragment (not served; a native renderer): a plain
 * grey view, and one AMap that keeps what the code puts on it.
 */
public class SupportMapFragment extends Fragment {
    private final AMap map = new AMap();

    public AMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext()) {
            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                super.onSizeChanged(w, h, oldw, oldh);
                if (w > 0 && h > 0) {
                    map.width = w;
                    map.height = h;
                }
            }
        };
        view.setBackgroundColor(Color.rgb(0xE8, 0xEC, 0xE0));
        return view;
    }
}
