/*
 * Shows a bottom-anchored popup offering take photo, pick photo or cancel, and reports the choice
 * to the caller through PopupWindowOnClickListener. showPopWin and showPopWin2 differ only in
 * which popup layout they inflate. Each one builds a fresh PopupWindow, dims the host activity's
 * window to half opacity, then shows the popup. Dismissal by any route restores full opacity
 * through the dismiss listener. The context must be an Activity, because dimming and showing cast
 * it.
 */
package com.midezo.deviceinfo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.midezo.deviceinfo.R;

public class PopupWindowUtils {
    private PopupWindowOnClickListener listener;
    private Context context;
    private PopupWindow popupWindow;
    /**
     * Shared by all three buttons: take photo reports 1 and select photo reports 2. Cancel matches
     * neither id, so it only closes the popup.
     */
    View.OnClickListener popupWindowOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_take_photo) {
                listener.onClick(1);
            } else if (v.getId() == R.id.tv_select_photo) {
                listener.onClick(2);
            }
            // Runs after the callback, so the listener sees the choice before the popup and the
            // dimming go away.
            closePopWin();
        }
    };

    public PopupWindowUtils(Context context,PopupWindowOnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    private void initPopupWindow() {
        View convertView = LayoutInflater.from(context).inflate(R.layout.ui_popup_photo, null, false);
        convertView.findViewById(R.id.tv_take_photo).setOnClickListener(popupWindowOnClickListener);//拍照
        convertView.findViewById(R.id.tv_select_photo).setOnClickListener(popupWindowOnClickListener);//选取图片
        convertView.findViewById(R.id.tv_cancle).setOnClickListener(popupWindowOnClickListener);//取消
        // Full width, content height, and focusable because of the last argument.
        popupWindow = new PopupWindow(convertView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popup_window_anim_style);
        popupWindow.setTouchable(true);
        // Returning false lets every touch continue through the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // An empty ColorDrawable gives the popup a transparent background.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Only exactly 1 counts as opaque and clears FLAG_DIM_BEHIND; any other value, such as the 0.5
     * used when showing, sets it. The changed alpha takes effect only once the attributes are
     * passed back through setAttributes.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        ((Activity) context).getWindow().setAttributes(lp);
    }


    /**
     * The inflated layout serves only as the parent argument for showAtLocation; the popup sits at
     * the bottom, centred horizontally, with no offset.
     */
    public void showPopWin(int layout) {
        initPopupWindow();
        setBackgroundAlpha(0.5f);
        popupWindow.showAtLocation(((Activity) context).getLayoutInflater().inflate(layout, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same sequence as showPopWin, but the popup content comes from initPopupWindow2's layout.
     */
    public void showPopWin2(int layout) {
        initPopupWindow2();
        setBackgroundAlpha(0.5f);
        popupWindow.showAtLocation(((Activity) context).getLayoutInflater().inflate(layout, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void initPopupWindow2() {
        View convertView = LayoutInflater.from(context).inflate(R.layout.ui_popup_photo2, null, false);
        convertView.findViewById(R.id.tv_take_photo).setOnClickListener(popupWindowOnClickListener);//拍照
        convertView.findViewById(R.id.tv_select_photo).setOnClickListener(popupWindowOnClickListener);//选取图片
        convertView.findViewById(R.id.tv_cancle).setOnClickListener(popupWindowOnClickListener);//取消
        popupWindow = new PopupWindow(convertView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popup_window_anim_style);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Dismissing triggers the dismiss listener that restores the window alpha. Calling this before
     * any show throws NullPointerException, since popupWindow is still unset.
     */
    public void closePopWin() {
        popupWindow.dismiss();
    }

    public interface PopupWindowOnClickListener {
        void onClick(int methodType);//1 表示拍照，2 表示打开相册
    }
}
