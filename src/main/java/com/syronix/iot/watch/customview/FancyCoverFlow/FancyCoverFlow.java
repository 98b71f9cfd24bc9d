/*
 * A Gallery subclass that adds only the three standard view constructors and a LayoutParams type,
 * so selection, scrolling and adapter handling are all Gallery's own.
 */
package com.syronix.iot.watch.customview.FancyCoverFlow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 手表轮播（旧版首页）：横向滑动、选中项居中的 Gallery。
 * 内置的 FancyCoverFlow 控件未随代码提交，这里只写调用方用到的部分（setAdapter、选中监听、LayoutParams）。
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {

    public FancyCoverFlow(Context context) {
        super(context);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Lets callers size items as FancyCoverFlow.LayoutParams; it only forwards width and height.
     */
    public static class LayoutParams extends Gallery.LayoutParams {
        public LayoutParams(int w, int h) {
            super(w, h);
        }
    }
}
