package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis (not served). setYZeroShow is a call of the app's own chart
 * build, kept as a no-op.
 */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public void setYZeroShow(boolean show) {
    }
}
