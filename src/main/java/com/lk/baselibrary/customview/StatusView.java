package com.lk.baselibrary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lk.baselibrary.R;

/**
 * 空状态/无网络提示：show(code, ...) 按状态码显示对应文字
 */
public class StatusView extends LinearLayout {
    public static final int NO_DATA = 3;
    public static final int NO_NET = 8;

    private final TextView tvStatus;

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        tvStatus = new TextView(context);
        tvStatus.setId(R.id.tv_status);
        tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
        addView(tvStatus);
    }

    /**
     * @param code   3 没有数据，8 没有网络
     * @param retry  是否显示重试（此处不显示）
     */
    public void show(int code, boolean retry) {
        tvStatus.setText(code == NO_NET ? "网络连接失败，请检查网络" : "暂无定位记录");
    }
}
