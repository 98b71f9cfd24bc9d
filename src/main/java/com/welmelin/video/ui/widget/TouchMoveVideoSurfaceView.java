/*
 * A video view that can receive the remote decoded picture and can be dragged while shown as the
 * small window. setCodeStatus(0) makes it the screen of the SDK's VideoDevice. Dragging changes
 * only its translation, not its layout.
 */
package com.welmelin.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.welmelin.video.MoonVideoSDK;
import com.welmelin.video.decoder.h264.VideoSurfaceView;

/**
 * 通话画面：codeStatus 0 显示对方解码后的画面，1 为本端预览；topshow 为 true 时是小窗，可以拖动。
 */
public class TouchMoveVideoSurfaceView extends VideoSurfaceView {
    private int codeStatus = 1;
    private boolean topshow = false;
    private float downX;
    private float downY;

    public TouchMoveVideoSurfaceView(Context context) {
        super(context);
    }

    public TouchMoveVideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCodeStatus(int codeStatus) {
        this.codeStatus = codeStatus;
        if (codeStatus == 0) {
            // Only 0 registers the view. Setting 1 later does not unregister it, so the device
            // keeps drawing here.
            MoonVideoSDK.getInstance(getContext()).getVideoDevice().setScreenDevice(this);
        }
    }

    public void setTopshow(boolean topshow) {
        this.topshow = topshow;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside the small window, the default touch handling applies.
        if (!topshow) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records the finger's offset from the current translation. For example,
                // translationX 100 with rawX 250 gives downX 150.
                downX = event.getRawX() - getTranslationX();
                downY = event.getRawY() - getTranslationY();
                // Consuming DOWN is what lets the view receive the MOVE events that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The stored offset keeps the view from jumping: continuing the example, rawX 300
                // gives translationX 150.
                setTranslationX(event.getRawX() - downX);
                setTranslationY(event.getRawY() - downY);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
