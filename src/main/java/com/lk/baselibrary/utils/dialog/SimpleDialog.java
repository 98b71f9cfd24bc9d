/*
 * AlertDialog with a message, a positive button that dismisses and then calls sure(), and a
 * negative button that only calls cancel(1).
 */
package com.lk.baselibrary.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认框：一段文字，"确定"关闭后回调 sure()；"取消"回调 cancel(1)，由调用方决定是否关闭
 */
public class SimpleDialog extends AlertDialog {

    public interface Callback {
        void sure();

        void cancel(int id);
    }

    private Callback mCallback;

    public SimpleDialog(Context context) {
        super(context);
        setSureText("确定");
        // A null listener still creates the button; the real handlers are attached on show,
        // replacing AlertDialog's automatic dismiss.
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        // getButton returns the button views only once the dialog is showing, so the listeners are
        // set here.
        setOnShowListener(d -> {
            getButton(BUTTON_POSITIVE).setOnClickListener(v -> {
                // Dismiss runs first, so the dialog is already closing when sure() runs.
                dismiss();
                if (mCallback != null) mCallback.sure();
            });
            getButton(BUTTON_NEGATIVE).setOnClickListener(v -> {
                if (mCallback != null) mCallback.cancel(1);
            });
        });
    }

    public void setmCallback(Callback callback) {
        mCallback = callback;
    }

    public void setText(String text) {
        setMessage(text);
    }

    public void setText(int textRes) {
        setMessage(getContext().getString(textRes));
    }

    public void setSureText(String text) {
        setButton(BUTTON_POSITIVE, text, (DialogInterface.OnClickListener) null);
    }
}
