/*
 * A compound home-menu item that inflates view_homeitem into itself. It fills the label, the icon
 * and the visibility of the left and right side texts from styled attributes read in the
 * constructor. The setters update those child views later, and setMessageCount drives a count
 * badge.
 */
package com.syronix.iot.watch.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syronix.iot.watch.R;

public class HomeItemView extends RelativeLayout{
    private TextView bar_num;
    private TextView leftView;
    private TextView rightView;
    private boolean left;
    private boolean right;
    private String text;
    private Drawable drawable;
    private TextView tv;
    private ImageView iv;
    private Context mContext;
    private int msgCount;
    public HomeItemView(Context context) {
        this(context,null);
    }
    public HomeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public HomeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The numeric indices must match the order of attributes in R.styleable.HomeItemView; if
        // that declaration changes, these indices read the wrong values.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.HomeItemView, defStyle, 0);
        // 属性下标: 0 left, 1 right, 2 图标, 3 文字
        text = a.getString(3);
        drawable = a.getDrawable(2);
        left = a.getBoolean(0, false);
        right = a.getBoolean(1, false);
        // The values are copied into fields first because the TypedArray cannot be used after
        // recycle, and init applies them only after inflation.
        a.recycle();
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_homeitem, this);

        tv=findViewById(R.id.tv_view_homeitem);
        bar_num=findViewById(R.id.bar_num);
        iv= findViewById(R.id.iv_view_homeitem);
        leftView=findViewById(R.id.tv_homeitem_left);
        rightView=findViewById(R.id.tv_homeitem_right);

        tv.setText(text);
        iv.setImageDrawable(drawable);
        // INVISIBLE, unlike GONE, keeps the side text's space, so the layout does not shift when
        // it is hidden.
        int visibility=left==true?VISIBLE:INVISIBLE;
        leftView.setVisibility(visibility);
        visibility=right==true?VISIBLE:INVISIBLE;
        rightView.setVisibility(visibility);

    }

    public void setMessageCount(int count){
        msgCount=count;
        // 0 removes the badge, counts up to 99 are shown as they are, and anything from 100 up
        // shows "99+". For example, 150 shows "99+", while -1 fails count < 100 and shows "-1".
        if(msgCount==0){
            bar_num.setVisibility(GONE);
        }else{
            bar_num.setVisibility(VISIBLE);
            if(count<100) {
                bar_num.setText(""+count);
            }else{
                bar_num.setText("99+");
            }
        }
        invalidate();
    }

    public void setDrawable(Drawable drawable){
        iv.setImageDrawable(drawable);
        invalidate();
    }

    public void setText(String text){
        tv.setText(text);
        invalidate();
    }

    public void setLeftText(String text){
        leftView.setText(text);
        invalidate();
    }

    public void setRightText(String text){
        rightView.setText(text);
        invalidate();
    }

}
