/*
 * Shows a centered status message that fills the view, and turns any tap on it into a reload
 * request. Callers register a statusCallback with setCallback and then call show with a
 * LayoutStatus code; show sets the text and makes the view visible.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lk.baselibrary.bean.LayoutStatus;

/**
 * 页面状态视图：show(code) 显示对应的提示，code 取 LayoutStatus 的值：NO_NETWORK 为网络异常，其余为暂无数据；
 * 点击后交给 statusCallback 重新加载。
 */
public class StatusView extends FrameLayout {
    private final TextView tvStatus;
    private statusCallback callback;

    public interface statusCallback {
        void click();
    }

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvStatus = new TextView(context);
        tvStatus.setId(com.lk.baselibrary.R.id.tv_status);
        tvStatus.setGravity(Gravity.CENTER);
        addView(tvStatus, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The callback is read when the tap happens, so it may be set after construction; with
        // none set a tap does nothing.
        setOnClickListener(v -> {
            if (callback != null) {
                callback.click();
            }
        });
    }

    public void setCallback(statusCallback callback) {
        this.callback = callback;
    }

    public void show(@LayoutStatus.StatusId int code, boolean retry) {
        // retry only changes the network message: true asks for a tap to retry and false points to
        // the network settings. Every other code shows the no-data text.
        tvStatus.setText(code == LayoutStatus.NO_NETWORK ? (retry ? "网络异常，点击重试" : "网络异常，请检查网络设置") : "暂无数据");
        setVisibility(VISIBLE);
    }
}
