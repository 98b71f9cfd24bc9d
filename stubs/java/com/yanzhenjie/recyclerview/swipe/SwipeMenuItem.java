package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;

/**
 * Stand-in for yanzhenjie recyclerview-swipe's SwipeMenuItem (the served build is on the old
 * support library): one menu button, which keeps what it is given.
 */
public class SwipeMenuItem {
    private final Context context;
    private int background;
    private String text;
    private int textColor;
    private int width;
    private int height;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackgroundDrawable(int resId) {
        this.background = resId;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }
}
