/*
 * Makes part of a TextView's text clickable: the span draws in a fixed colour with no underline
 * and passes taps to a listener given at construction.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.R;

/**
 *	文件描述：自定义ClickSpan来设置TextView小部分文字可点击事件
 */
public class MyClickSpan extends ClickableSpan {
    private Context context;
    private  OnMySpanClickListener onMySpanClickListener;

    public MyClickSpan(Context context,OnMySpanClickListener onMySpanClickListener){
        this.context = context;
        this.onMySpanClickListener = onMySpanClickListener;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        // The colour is read through the application context, not the context passed in.
        paint.setColor(MyApplication.getContext().getResources().getColor(R.color.c_000000));
        paint.setUnderlineText(false); //设置是否需要下划线
    }

    @Override
    public void onClick(View widget) {
        // With a null listener a tap does nothing.
        if(onMySpanClickListener != null){
            onMySpanClickListener.onMySpanClick();
        }
    }
    public interface OnMySpanClickListener{
        public abstract void onMySpanClick();
    }
}
