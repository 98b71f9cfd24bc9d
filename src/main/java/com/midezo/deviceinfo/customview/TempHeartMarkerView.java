/*
 * Chart marker that inflates its own layout and shows two lines of text that the caller supplies
 * through setContent.
 */
package com.midezo.deviceinfo.customview;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.midezo.deviceinfo.R;

/**
 * 图表上选中点的标记：上报时间与数值两行文字。
 */
public class TempHeartMarkerView extends MarkerView {
    private final TextView tvTitle;
    private final TextView tvContent;

    public TempHeartMarkerView(Context context) {
        super(context, R.layout.layout_temp_heart_marker);
        // The views are looked up once, here, so setContent only sets text and needs both ids to
        // be present in the layout.
        tvTitle = findViewById(R.id.tv_marker_title);
        tvContent = findViewById(R.id.tv_marker_content);
    }

    public void setContent(String title, String content) {
        tvTitle.setText(title);
        tvContent.setText(content);
    }
}
