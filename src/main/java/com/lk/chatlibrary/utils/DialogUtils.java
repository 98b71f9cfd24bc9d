/*
 * Shows a two-button confirm dialog with the MaterialDialogs library. Two overloads do the same
 * thing, one taking string resource ids and one taking plain strings. The dialog can be closed
 * only through its buttons, which hand control to the caller's callbacks.
 */
package com.lk.chatlibrary.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.annotation.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;

public class DialogUtils {


    /**
     * 普通的对话框1<br></br>
     * 标题,内容,确定的监听接口,取消的监听接口
     */
    public static void showNormalDialog(Context context, @StringRes int title, @StringRes int content, final MaterialDialog
            .SingleButtonCallback positiveCallback, final MaterialDialog.SingleButtonCallback negativeCallback) {
        // Outside touches are ignored and Back is consumed, so only the two buttons close the
        // dialog.
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(positiveCallback)
                .onNegative(negativeCallback)
                .canceledOnTouchOutside(false)
                .show().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The key listener returns true for both the press and the release of Back, so
                // neither reaches the dialog, while every other key passes through to it.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * 普通的对话框2<br></br>
     * 标题,内容,确定的监听接口,取消的监听接口
     */
    public static void showNormalDialog(Context context, String title, String content, final MaterialDialog.SingleButtonCallback
            positiveCallback, final MaterialDialog.SingleButtonCallback negativeCallback) {
        // Matches the resource-id overload step for step, with literal title and content text in
        // place of resource ids.
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(positiveCallback)
                .onNegative(negativeCallback)
                .canceledOnTouchOutside(false)
                .show().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }
}
