/*
 * Draws a vertical dashed line as a stack of full-width bars, each pointLength pixels tall with
 * space pixels between them, in the c_cccccc resource color. All three constructors call init, so
 * the paint and the reused Rect exist before any onDraw.
 */
package com.dorrelix.location.function.track;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorrelix.location.R;

/**
 *@类描述：自定义虚线
 */
public class DottDashView extends View {

    private Context context;
    Paint paint;
    Rect rect;

    /**
     * 点的高度
     */
    private int pointLength = 4;
    /**
     * 空格
     */
    private int space = 8;

    public DottDashView(Context context) {
        super(context);
        init();
    }

    public DottDashView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DottDashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(getContext().getResources().getColor(R.color.c_cccccc));
        paint.setStyle(Paint.Style.STROKE);
        // With STROKE style the 6-pixel outline is centered on the rect edges, so a 4-pixel-tall
        // rect is painted as a solid bar about 10 pixels tall.
        paint.setStrokeWidth(6);
        rect = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = 0;
        //从上往下逐段绘制竖向虚线
        for (int i = 0; ; i++) {
            if (i != 0) {
                top += pointLength + space;
            }
            rect.left = 0;
            rect.right = 0 + getWidth();
            rect.top = top;
            rect.bottom = top + pointLength;

            canvas.drawRect(rect, paint);
            //画到视图底部就停止
            if (rect.bottom >= getHeight()) {
                break;
            }
        }
    }
}
