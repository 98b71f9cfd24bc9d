/*
 * Builds a white title bar in code from five children placed by RelativeLayout rules: a back icon
 * at the start, a centered title, an image button and a text button sharing the end slot, and a
 * segment view inflated from a layout into the center. The constructor creates all children, and
 * the setters then change text, colors and visibility. Clicks reach either a plain OnClickListener
 * per button or, through setTitleBarClickListener, one BtnClickListener whose leftClick and
 * rightClick are looked up in the stored listener field.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lk.baselibrary.R;

/**
 * 通用标题栏：左返回键、居中标题、右侧图片或文字按钮
 */
public class TitlebarView extends RelativeLayout {
    private final ImageView leftBtn;
    private final TextView titleTv;
    private final ImageView rightImage;
    private final TextView rightText;
    private BtnClickListener listener;
    /** 标题位置的分段按钮（轨迹页的“列表/地图”），默认隐藏 */
    public final View segmentView;
    /**
     * Holds at most one segment change listener; it is a plain object rather than a view.
     */
    public final SegmentControl scvTitlebarTrack = new SegmentControl();

    public TitlebarView(Context context) {
        this(context, null);
    }

    public TitlebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar height is 48dp in pixels, e.g. 144 px at density 3. Square icon buttons use that
        // size, with a quarter of it (36 px there) as inner padding.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int pad = height / 4;
        setMinimumHeight(height);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        leftBtn = new ImageView(context);
        leftBtn.setId(R.id.titlebar_left);
        leftBtn.setImageResource(R.drawable.icon_black_return);
        leftBtn.setPadding(pad, pad, pad, pad);
        // Height-by-height params keep the back icon's tap area square whatever image is set.
        LayoutParams lp = new LayoutParams(height, height);
        lp.addRule(ALIGN_PARENT_START);
        lp.addRule(CENTER_VERTICAL);
        addView(leftBtn, lp);

        titleTv = new TextView(context);
        titleTv.setId(R.id.titlebar_title);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleTv.setTextColor(ContextCompat.getColor(context, R.color.c_131313));
        titleTv.setGravity(Gravity.CENTER);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(titleTv, lp);

        rightImage = new ImageView(context);
        rightImage.setId(R.id.titlebar_right_image);
        rightImage.setPadding(pad, pad, pad, pad);
        // The image and text buttons are both anchored to the end and so overlap. Both start
        // hidden, and each is shown by its own setter.
        rightImage.setVisibility(GONE);
        lp = new LayoutParams(height, height);
        lp.addRule(ALIGN_PARENT_END);
        lp.addRule(CENTER_VERTICAL);
        addView(rightImage, lp);

        rightText = new TextView(context);
        rightText.setId(R.id.titlebar_right_text);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setTextColor(ContextCompat.getColor(context, R.color.c_131313));
        rightText.setPadding(pad, 0, pad, 0);
        rightText.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_END);
        lp.addRule(CENTER_VERTICAL);
        addView(rightText, lp);

        // Inflated with attachToRoot false so that the RelativeLayout params below apply when it
        // is added. It shares the center with the title and starts hidden.
        segmentView = LayoutInflater.from(context).inflate(R.layout.titlebar_segment, this, false);
        segmentView.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(segmentView, lp);

    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setTitle(int titleRes) {
        titleTv.setText(titleRes);
    }

    public String getTitle() {
        return titleTv.getText().toString();
    }

    /**
     * @param colorRes 背景颜色资源
     */
    public void setColor(int colorRes) {
        // Takes a color resource id, not a color value; ContextCompat resolves the id to the
        // color.
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setTitleColor(int colorRes) {
        titleTv.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setLeftBtnImage(int resId) {
        leftBtn.setImageResource(resId);
    }

    public void setRightBtnImage(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
    }

    public void setRightBtnText(boolean visible, String text) {
        rightText.setText(text);
        rightText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightBtnText(boolean visible, int textRes) {
        // A resource id of 0 keeps the current text and changes only the visibility.
        if (textRes != 0) {
            rightText.setText(textRes);
        }
        rightText.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * @param color 颜色值
     */
    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    public void setRightBtn(boolean visible) {
        rightImage.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBtnRightVisible(boolean visible) {
        rightImage.setVisibility(visible ? VISIBLE : GONE);
        // The text button is shown only if it already holds text, so asking for visibility never
        // brings up an empty text button.
        rightText.setVisibility(visible && rightText.length() > 0 ? VISIBLE : GONE);
    }

    public void setBtnLeftClickListener(OnClickListener l) {
        leftBtn.setOnClickListener(l);
    }

    public void setBtnRightClickListener(OnClickListener l) {
        // The same listener goes to both end buttons, so whichever of them is visible triggers it.
        rightImage.setOnClickListener(l);
        rightText.setOnClickListener(l);
    }

    public void setTitleBarClickListener(BtnClickListener listener) {
        this.listener = listener;
        // The lambdas read the field at click time, so a later call swaps the target for both
        // buttons. These replace any listeners set through setBtnLeftClickListener or
        // setBtnRightClickListener.
        leftBtn.setOnClickListener(v -> this.listener.leftClick());
        setBtnRightClickListener(v -> this.listener.rightClick());
    }

    public interface BtnClickListener {
        void leftClick();

        void rightClick();
    }

    /**
     * 分段切换，index 0 为第一段
     */
    public static class SegmentControl {
        /**
         * A second setOnSegmentChangedListener call replaces the first listener.
         */
        private OnSegmentChangedListener listener;

        public interface OnSegmentChangedListener {
            void onSegmentChanged(int index);
        }

        public void setOnSegmentChangedListener(OnSegmentChangedListener listener) {
            this.listener = listener;
        }
    }
}
