package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's Entry (not served): a point with its data object and the extra
 * text the app's chart build attaches (setExtra/getExtra).
 */
public class Entry {
    private float x;
    private float y;
    private Object data;
    private String extra;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}
