package com.lk.baselibrary.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 圆角按钮（圆角来自布局里的背景）。
 */
public class FilletButton extends AppCompatButton {
    public FilletButton(Context context) {
        super(context);
    }

    public FilletButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilletButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
