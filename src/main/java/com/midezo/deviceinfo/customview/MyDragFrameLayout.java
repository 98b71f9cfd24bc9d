/*
 * A frame that the user drags with one finger. It moves by the raw screen distance between touch
 * events and is clamped so it stays inside its parent's bounds.
 */
package com.midezo.deviceinfo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可拖动的小窗口（视频通话中显示本地画面），拖动范围限制在父布局内
 */
public class MyDragFrameLayout extends FrameLayout {
    private float lastX, lastY;

    public MyDragFrameLayout(Context context) {
        super(context);
    }

    public MyDragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claims every touch event, so child views never receive taps or drags.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because view-relative coordinates shift as the
                // view itself moves.
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) getParent();
                float x = getX() + event.getRawX() - lastX;
                float y = getY() + event.getRawY() - lastY;
                // Clamps to 0..(parent width − own width); a 1080 px parent and a 300 px frame
                // allow x from 0 to 780. If the frame is wider than its parent, the bound is
                // negative and max() pins it at 0.
                setX(Math.max(0, Math.min(x, parent.getWidth() - getWidth())));
                setY(Math.max(0, Math.min(y, parent.getHeight() - getHeight())));
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
