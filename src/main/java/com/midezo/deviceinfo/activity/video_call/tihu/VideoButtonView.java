/*
 * Builds its two children in code rather than from a layout: a vertical, centred LinearLayout
 * holding an icon and white text. Both are filled from the raw android:src and android:text
 * attributes. Selection lives in a private flag that toggle flips and copies into the view's
 * selected state, and the ViewGroup passes that state on to both children.
 */
package com.midezo.deviceinfo.activity.video_call.tihu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通话界面的按钮：上面图标，下面文字（取布局里的 android:src 和 android:text）。
 * 开关类按钮（静音、免提）点一次 toggle 一次，isSelect 为当前是否选中。
 */
public class VideoButtonView extends LinearLayout {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final ImageView iconView;
    private final TextView titleView;
    /**
     * Only toggle changes this flag, so calling setSelected directly leaves the view and isSelect
     * out of step.
     */
    private boolean select = false;

    public VideoButtonView(Context context) {
        this(context, null);
    }

    public VideoButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(0xffffffff);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            // Zero means the attribute is absent or is not a resource reference, and in that case
            // the icon stays empty.
            int icon = attrs.getAttributeResourceValue(ANDROID, "src", 0);
            if (icon != 0) {
                iconView.setImageResource(icon);
            }
            int text = attrs.getAttributeResourceValue(ANDROID, "text", 0);
            // A resource reference such as @string/x is resolved; otherwise the literal value, for
            // example "Mute", is used as it is.
            titleView.setText(text != 0 ? context.getString(text) : attrs.getAttributeValue(ANDROID, "text"));
        }
    }

    public void setIconView(int resId) {
        iconView.setImageResource(resId);
    }

    public void setVideo_title(String title) {
        titleView.setText(title);
    }

    public void toggle() {
        select = !select;
        setSelected(select);
    }

    public boolean isSelect() {
        return select;
    }
}
