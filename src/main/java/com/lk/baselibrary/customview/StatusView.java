package com.lk.baselibrary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 列表的状态提示：show(code) 显示对应的提示文字。8 为网络异常，其余（3、9、11、15 等）为暂无数据。
 */
public class StatusView extends AppCompatTextView {

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void show(int code, boolean retry) {
        setText(code == 8 ? "网络异常，请检查网络设置" : "暂无数据");
        setVisibility(VISIBLE);
    }
}
