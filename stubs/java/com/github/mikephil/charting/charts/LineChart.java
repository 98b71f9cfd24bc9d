package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart, not served): a plain
 * view that keeps the data, axes and settings it is given and draws nothing. Only the members the
 * app calls, plus selectValue, which does what a tap on a point does: tells the listener.
 */
public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private LineData data;
    private OnChartValueSelectedListener listener;
    private MarkerView marker;
    private String noDataText;
    private Highlight highlighted;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setNoDataTextColor(int color) {
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is always told onNothingSelected, even for a non-null highlight, unlike
     * MPAndroidChart, which calls onValueSelected when a value is highlighted.
     */
    public void highlightValue(Highlight highlight, boolean callListener) {
        highlighted = highlight;
        if (callListener && listener != null) {
            listener.onNothingSelected();
        }
    }

    /** What a tap on the point does: it is highlighted and the listener is told. */
    public void selectValue(Entry entry) {
        highlighted = new Highlight(entry.getX(), entry.getY(), 0);
        if (listener != null) {
            listener.onValueSelected(entry, highlighted);
        }
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    public LineData getLineData() {
        return data;
    }

    /**
     * Does nothing here, unlike MPAndroidChart, which recomputes the data bounds and axes.
     */
    public void notifyDataSetChanged() {
    }
}
