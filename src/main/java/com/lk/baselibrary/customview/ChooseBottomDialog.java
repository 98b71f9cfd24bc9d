/*
 * Dialog base class that drops the title bar, lets the subclass set its content, and then pins the
 * window to the bottom of the screen at full width.
 */
package com.lk.baselibrary.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * 从底部弹出、铺满宽度的对话框，子类在onCreate()中设置内容
 */
public abstract class ChooseBottomDialog extends Dialog {

    public ChooseBottomDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content is set, so it comes ahead of the
        // subclass's onCreate().
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onCreate();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected abstract void onCreate();
}
