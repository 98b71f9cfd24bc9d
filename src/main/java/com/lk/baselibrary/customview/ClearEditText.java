/*
 * A plain AppCompatEditText subclass that provides the code and XML constructors and adds no
 * behaviour of its own.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入框（验证码等）。
 */
public class ClearEditText extends AppCompatEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
