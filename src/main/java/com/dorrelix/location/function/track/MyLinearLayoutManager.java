/*
 * A LinearLayoutManager subclass that adds no behaviour; its one constructor passes the context
 * straight to the parent.
 */
package com.dorrelix.location.function.track;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 轨迹列表的布局
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
