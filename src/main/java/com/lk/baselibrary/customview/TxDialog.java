/*
 * Wraps another dialog class of the same name. Each chained setter is forwarded to it and returns
 * this wrapper, so calls can be strung together. The length limit and keyboard type are only
 * stored by their setters. show applies them after the inner dialog is shown, to the EditText
 * returned by getEdContent.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

/**
 * 输入框或数字选择器的对话框，设置方法可以连写。界面与按钮由设备模块的
 * com.midezo.deviceinfo.customview.TxDialog 完成，这里只把连写的设置交给它，
 * 并在显示后加上输入长度（setMaxNumber）与键盘类型（setKeyBoradType）。
 */
public class TxDialog {
    /**
     * The type constants are copied from the wrapped dialog, so callers of setType need not refer
     * to it.
     */
    public static final int TYPE_INPUT = com.midezo.deviceinfo.customview.TxDialog.TYPE_INPUT;
    public static final int TYPE_PICKER = com.midezo.deviceinfo.customview.TxDialog.TYPE_PICKER;
    /** setKeyBoradType：3 为电话号码键盘，其余为文字键盘 */
    public static final int KEYBOARD_PHONE = 3;

    private final com.midezo.deviceinfo.customview.TxDialog dialog;
    /**
     * Both fields default to 0, which means no length filter and the text keyboard.
     */
    private int maxNumber;
    private int keyBoradType;

    public TxDialog(Context context) {
        dialog = new com.midezo.deviceinfo.customview.TxDialog(context);
    }

    public TxDialog setType(int type) {
        dialog.setType(type);
        return this;
    }

    public TxDialog setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    public TxDialog setEdContent(String content) {
        dialog.setEdContent(content);
        return this;
    }

    public TxDialog setHint(String hint) {
        dialog.setHint(hint);
        return this;
    }

    public TxDialog setMaxValue(int maxValue) {
        dialog.setMaxValue(maxValue);
        return this;
    }

    public TxDialog setMinValue(int minValue) {
        dialog.setMinValue(minValue);
        return this;
    }

    public TxDialog setCurrentValue(int currentValue) {
        dialog.setCurrentValue(currentValue);
        return this;
    }

    /** 输入框最多可输入的字数，0 为不限 */
    public TxDialog setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
        return this;
    }

    public TxDialog setKeyBoradType(int keyBoradType) {
        this.keyBoradType = keyBoradType;
        return this;
    }

    public TxDialog setPostiveClick(final OnDialogPostiveClick postiveClick) {
        // The inner callback's dialog argument is dropped and this wrapper is passed in its place,
        // so callers get back the object they built. A null listener clears the callback.
        dialog.setPostiveClick(postiveClick == null ? null
                : (text, d) -> postiveClick.postiveClick(text, TxDialog.this));
        return this;
    }

    public TxDialog setCancelClick(final OnDialogCancelClick cancelClick) {
        dialog.setCancelClick(cancelClick == null ? null : d -> cancelClick.cancelClick(TxDialog.this));
        return this;
    }

    public void show() {
        dialog.show();
        EditText edit = dialog.getEdContent();
        // Setting the filters replaces any filters already on the field; a limit of 0 or below
        // leaves them as they are.
        if (maxNumber > 0) {
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNumber)});
        }
        // The input type is set on every show: keyBoradType 3 gives a phone keypad, and 0 or any
        // other value gives plain text.
        edit.setInputType(keyBoradType == KEYBOARD_PHONE ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    //点击回调接口
    public interface OnDialogPostiveClick {
        void postiveClick(String edContent, TxDialog txDialog);
    }

    public interface OnDialogCancelClick {
        void cancelClick(TxDialog dialog);
    }
}
