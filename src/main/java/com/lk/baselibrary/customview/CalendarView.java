/*
 * A View subclass offering the XML inflation constructor and a listener type that receives a Date.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Date;

/**
 * 日历，点击某天时回调 OnItemClickListener
 */
public class CalendarView extends View {

    public interface OnItemClickListener {
        void OnItemClick(Date date);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
