/*
 * A ViewPager whose touch handling is switched by one flag; while the flag is off, swipes never
 * move pages.
 */
package com.syronix.iot.watch.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 主页的 ViewPager：页面只由底部标签切换，禁止左右滑动。
 */
public class MyViewPager extends ViewPager {
    /**
     * Starts false, so swiping stays off until setScrollable(true) is called, and pages change
     * only from code.
     */
    private boolean scrollable = false;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: while scrolling is off, the superclass is never asked, so no drag starts
        // and touches go to the child views.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
