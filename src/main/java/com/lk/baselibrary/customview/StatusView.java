package com.lk.baselibrary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 页面状态视图：无网络或加载失败时显示提示，点击后交给 statusCallback 重新加载。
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
        tvStatus.setGravity(Gravity.CENTER);
        addView(tvStatus, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (callback != null) {
                callback.click();
            }
        });
    }

    public void setCallback(statusCallback callback) {
        this.callback = callback;
    }

    /**
     * @param visibility 内容视图的可见性
     * @param noNet      true：无网络；false：加载失败
     */
    public void show(int visibility, boolean noNet) {
        tvStatus.setText(noNet ? "网络不可用，点击重试" : "加载失败，点击重试");
        tvStatus.setVisibility(VISIBLE);
    }
}
