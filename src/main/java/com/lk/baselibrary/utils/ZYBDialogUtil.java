/*
 * Static helpers that build and show modal dialogs from custom layouts and report the user's
 * choice through OnDialogOkBottomClickListener. The showZybDialog overloads and
 * showZybReportDialog each work the same way: create a fresh AlertDialog, inflate a layout, wire
 * the buttons, block outside touches and the back key, show it, then resize its window to a
 * fraction of the screen width. showZybCallDialog instead keeps one BottomSheetDialog in a static
 * field, reuses it across calls and clears it when it is dismissed. Every method touches views and
 * windows, so each must run on the main thread.
 */
package com.lk.baselibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lk.baselibrary.R;

public class ZYBDialogUtil {

    /**
     * Shows a two-button dialog with the given texts. OK passes title back as the tag and closes
     * the dialog; Cancel only closes it. An empty or null ok hides the OK button, which leaves
     * Cancel as the only way out, because back and outside touches are blocked.
     */
    public static void showZybDialog(Context contextNow, String title, String content, String ok, String canel,
                                     final OnDialogOkBottomClickListener listener) {
        final AlertDialog alertDialog = new AlertDialog.Builder(contextNow).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        LayoutInflater flater = LayoutInflater.from(contextNow);
        View view = flater.inflate(R.layout.zyb_dialog_view, null);
        TextView titleTv = view.findViewById(R.id.title);
        TextView desTv = view.findViewById(R.id.desTv);
        TextView okBuTv = view.findViewById(R.id.btn_ok);
        TextView cancelBuTv = view.findViewById(R.id.btn_cancel);

        okBuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismissal, so the dialog is still showing when it is
                // called. A null listener throws when the button is tapped, not when the dialog is
                // built.
                listener.onOkBottomClick(title);
                // dismiss() removes the window, so any dismiss listener runs.
                alertDialog.dismiss();
            }
        });
        cancelBuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // INVISIBLE alone would keep the button's space in the layout. Pinning its height to 0 px
        // as well stops the hidden button from taking vertical room.
        if (TextUtils.isEmpty(ok)) {
            okBuTv.setHeight(0);
            okBuTv.setVisibility(View.INVISIBLE);
        }
        okBuTv.setText(ok);
        cancelBuTv.setText(canel);
        titleTv.setText(title);
        desTv.setText(content);
        alertDialog.setView(view);
        alertDialog.setCanceledOnTouchOutside(false);

        // Returning true for KEYCODE_BACK consumes both the down and the up events, so the back
        // key never cancels the dialog. Other keys fall through to default handling.
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });

        // The window is sized after show(), once the dialog's window is set up. setAttributes then
        // applies the new width.
        alertDialog.show();
        Window dialogWindow = alertDialog.getWindow();
        // A transparent window background leaves only the inflated layout visible, without the
        // default dialog frame behind it.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = contextNow.getResources().getDisplayMetrics().widthPixels;// 获取手机屏幕宽度
        int height = contextNow.getResources().getDisplayMetrics().heightPixels;// 获取手机屏幕高度
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 85% of the screen width, truncated to an int; for example, 1080 px gives 918.
        // Height wraps the content.
        lp.width = (int) (width * 0.85);// 设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Same dialog as the string version, but title and content are string resource IDs and the
     * button labels are fixed. OK reports an empty tag instead of the title, and no button is ever
     * hidden.
     */
    public static void showZybDialog(Context contextNow, int title, int content,
                                     final OnDialogOkBottomClickListener listener) {
        final AlertDialog alertDialog = new AlertDialog.Builder(contextNow).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        LayoutInflater flater = LayoutInflater.from(contextNow);
        View view = flater.inflate(R.layout.zyb_dialog_view, null);
        TextView titleTv = view.findViewById(R.id.title);
        TextView desTv = view.findViewById(R.id.desTv);
        TextView okBuTv = view.findViewById(R.id.btn_ok);
        TextView cancelBuTv = view.findViewById(R.id.btn_cancel);

        okBuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOkBottomClick("");
                alertDialog.dismiss();
            }
        });
        cancelBuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        okBuTv.setText("确定");
        cancelBuTv.setText("取消");
        titleTv.setText(title);
        desTv.setText(content);
        alertDialog.setView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });
        alertDialog.show();
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = contextNow.getResources().getDisplayMetrics().widthPixels;// 获取手机屏幕宽度
        int height = contextNow.getResources().getDisplayMetrics().heightPixels;// 获取手机屏幕高度
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (width * 0.85);// 设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * String version with fixed button labels. The OK tag is always the empty string, so a
     * listener cannot tell dialogs apart by tag.
     */
    public static void showZybDialog(Context contextNow, String title, String content,
                                     final OnDialogOkBottomClickListener listener) {
        final AlertDialog alertDialog = new AlertDialog.Builder(contextNow).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        LayoutInflater flater = LayoutInflater.from(contextNow);
        View view = flater.inflate(R.layout.zyb_dialog_view, null);
        TextView titleTv = view.findViewById(R.id.title);
        TextView desTv = view.findViewById(R.id.desTv);
        TextView okBuTv = view.findViewById(R.id.btn_ok);
        TextView cancelBuTv = view.findViewById(R.id.btn_cancel);

        okBuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOkBottomClick("");
                alertDialog.dismiss();
            }
        });
        cancelBuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        okBuTv.setText("确定");
        cancelBuTv.setText("取消");
        titleTv.setText(title);
        desTv.setText(content);
        alertDialog.setView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });
        alertDialog.show();
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = contextNow.getResources().getDisplayMetrics().widthPixels;// 获取手机屏幕宽度
        int height = contextNow.getResources().getDisplayMetrics().heightPixels;// 获取手机屏幕高度
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (width * 0.85);// 设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Shows eight checkboxes. OK joins the text of every checked box with @ and passes the result
     * to callback. With nothing checked, it only shows a toast and the dialog stays open.
     */
    public static void showZybReportDialog(Context contextNow, final OnDialogOkBottomClickListener callback) {

        final AlertDialog alertDialog = new AlertDialog.Builder(contextNow).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        LayoutInflater flater = LayoutInflater.from(contextNow);
        View view = flater.inflate(R.layout.ui_report_dialog, null);
        CheckBox cb1 = view.findViewById(R.id.cb_1);
        CheckBox cb2 = view.findViewById(R.id.cb_2);
        CheckBox cb3 = view.findViewById(R.id.cb_3);
        CheckBox cb4 = view.findViewById(R.id.cb_4);
        CheckBox cb5 = view.findViewById(R.id.cb_5);
        CheckBox cb6 = view.findViewById(R.id.cb_6);
        CheckBox cb7 = view.findViewById(R.id.cb_7);
        CheckBox cb8 = view.findViewById(R.id.cb_8);
        // Array order fixes the order of the reasons in the joined string, with cb_1 first.
        final CheckBox[] cbs = {cb1, cb2, cb3, cb4, cb5, cb6, cb7, cb8};

        TextView okBuTv = view.findViewById(R.id.btn_ok);
        TextView cancelBuTv = view.findViewById(R.id.btn_cancel);

        okBuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder report = new StringBuilder();
                for (CheckBox cb : cbs) {
                    if (cb.isChecked())
                        report.append("@").append(cb.getText());
                }
                String str = report.toString();
                // Each checked box adds @ plus its text, so substring(1) drops only the leading @.
                // Example: boxes with texts A and B checked give "@A@B", which is passed on as
                // "A@B". Nothing checked gives "" (length 0) and goes to the toast. A single
                // checked box with empty text gives "@" and is treated the same way.
                if (str.length() > 1) {
                    callback.onOkBottomClick(str.substring(1));
                    alertDialog.dismiss();
                } else {
                    ToastUtil.toastShort("报举报原因不能为空");
                }
            }
        });

        cancelBuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        okBuTv.setText("确定");
        cancelBuTv.setText("取消");
        alertDialog.setView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });

        alertDialog.show();
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = contextNow.getResources().getDisplayMetrics().widthPixels;// 获取手机屏幕宽度
        int height = contextNow.getResources().getDisplayMetrics().heightPixels;// 获取手机屏幕高度
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // This dialog is wider, at 90% of the screen width; for example, 1080 px gives 972.
        lp.width = (int) (width * 0.9);// 设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * One bottom sheet shared by calls from the same activity. It is rebuilt when called with a
     * different Context than the one it was built with, and released when dismissed.
     */
    static BottomSheetDialog callSheetDialog;

    /**
     * Shows a bottom sheet offering phone. Tapping the number passes phone to listener and closes
     * the sheet; the cancel view only closes it.
     */
    public static void showZybCallDialog(Context contextNow, String phone,
                                          final OnDialogOkBottomClickListener listener) {
        // Created and given its layout once per activity. Later calls from it reuse the same views.
        if (callSheetDialog == null || callSheetDialog.getOwnerActivity() != contextNow) {
            callSheetDialog = new BottomSheetDialog(contextNow,R.style.BottomSheetDialog);
            callSheetDialog.setContentView(R.layout.zyb_call_dialog_view);
            if (contextNow instanceof Activity) {
                callSheetDialog.setOwnerActivity((Activity) contextNow);
            }
            // The identity check stops an older sheet, dismissed after a newer one was built, from
            // clearing the field that now holds the newer sheet.
            callSheetDialog.setOnDismissListener(d -> {
                if (callSheetDialog == d) callSheetDialog = null;
            });
        }
        // Skipping show() while the sheet is already showing lets a repeat call refresh the number
        // in place.
        if (!callSheetDialog.isShowing()) {
            callSheetDialog.show();
        }
        final TextView tvPhone = callSheetDialog.findViewById(R.id.tv_phone);
        TextView tvCancel = callSheetDialog.findViewById(R.id.tv_cancel);
        tvPhone.setText(phone);
        // Click handlers are replaced on every call, so a reused sheet always reports the latest
        // phone to the latest listener.
        tvPhone.setOnClickListener(v -> {
            listener.onOkBottomClick(phone);
            callSheetDialog.dismiss();
        });
        tvCancel.setOnClickListener(v-> callSheetDialog.dismiss());

    }


    /**
     * The tag's meaning depends on the caller: the dialog title, an empty string, the joined
     * report reasons, or the phone number.
     */
    public interface OnDialogOkBottomClickListener {
        void onOkBottomClick(String tag);
    }
}
