/*
 * Text view whose background is a state list of two rounded rectangles, one for the pressed state
 * and one for every other state, both built from color resource ids.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 圆角按钮：setBackgroundColor(常态色, 按下色) 设定两种颜色资源，refresh() 重画背景
 */
public class FilletButton extends AppCompatTextView {
    private int normalColor = android.R.color.darker_gray;
    private int pressedColor = android.R.color.darker_gray;

    public FilletButton(Context context) {
        this(context, null);
    }

    public FilletButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        refresh();
    }

    /**
     * Only stores the ids; the background does not change until refresh() is called.
     */
    public void setBackgroundColor(int normalColorRes, int pressedColorRes) {
        this.normalColor = normalColorRes;
        this.pressedColor = pressedColorRes;
    }

    public void refresh() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, shape(pressedColor));
        // The empty state set matches every state, so it must be added after the pressed entry or
        // it would shadow it.
        background.addState(new int[]{}, shape(normalColor));
        setBackground(background);
    }

    private GradientDrawable shape(int colorRes) {
        GradientDrawable shape = new GradientDrawable();
        // This is a 24 dp radius in pixels, for example 48 px on a screen with density 2.
        shape.setCornerRadius(getResources().getDisplayMetrics().density * 24);
        shape.setColor(getResources().getColor(colorRes));
        return shape;
    }
}
