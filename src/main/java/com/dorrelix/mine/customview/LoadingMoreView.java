package com.dorrelix.mine.customview;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 列表底部"加载更多"的提示
 */
public class LoadingMoreView extends AppCompatTextView {

    public LoadingMoreView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("加载中...");
    }
}
