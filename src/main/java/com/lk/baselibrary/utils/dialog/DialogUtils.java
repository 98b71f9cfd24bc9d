/*
 * Static helpers for common dialogs: MaterialDialog confirm dialogs, an indeterminate progress
 * dialog, a birthday date picker, and AlertDialog notices on custom layouts. Each helper builds
 * and shows its own dialog and keeps no state between calls. Results reach the caller only through
 * the listener interfaces declared here or through the library's button callbacks. All dialogs
 * except the progress dialog turn off outside-touch cancelling and consume the back key, so they
 * close only through their buttons or the caller's code.
 */
package com.lk.baselibrary.utils.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback;
import com.lk.baselibrary.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DialogUtils {



    public interface SexDialogListener {
        void onSex(int sex);
    }

    /**
     * Called from the dismiss listener of the matching showTextDialog overload, whatever closed
     * the dialog.
     */
    public interface OnDialogDismiss {
        void ondismiss();
    }

    // 普通dialog
    public static void showNormalDialog(Context context, @StringRes int title,
                                        @StringRes int content,
                                        SingleButtonCallback okBtn,
                                        SingleButtonCallback cancelbtn) {
        // Title and content are string resource IDs here. The sibling overloads take strings, or
        // mix the two, and otherwise build the same dialog with fixed button labels.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(okBtn)
                .onNegative(cancelbtn);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.show();
        // The key listener is set on the already shown dialog. Returning true for KEYCODE_BACK
        // swallows both the down and up events, so back never closes it.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });
    }

    // 普通dialog
    public static void showNormalDialog(Context context, String title,
                                        String content,
                                        SingleButtonCallback okBtn,
                                        SingleButtonCallback cancelbtn) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(okBtn)
                .onNegative(cancelbtn);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.show();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });
    }

    /**
     * Takes a resource title with plain string content.
     */
    public static void showNormalDialog(Context context, @StringRes int title,
                                        String content,
                                        SingleButtonCallback okBtn,
                                        SingleButtonCallback cancelbtn) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(okBtn)
                .onNegative(cancelbtn);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.show();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });
    }

    /**
     * The only overload with caller-chosen labels: ok and canel replace the fixed button texts.
     */
    public static void showNormalDialog(Context context, String title,
                                        String content, String ok, String canel,
                                        final SingleButtonCallback okBtn,
                                        final SingleButtonCallback cancelbtn) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(ok)
                .negativeText(canel)
                .onPositive(okBtn)
                .onNegative(cancelbtn);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.show();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * Returned already showing. Nothing here closes it and no back-key block is added, so the
     * caller must keep the reference and dismiss it.
     */
    public static MaterialDialog showCircleProgress(Context context, @StringRes int messageRes) {

        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(messageRes)
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .show();
        return dialog;
    }

    /**
     * The picker never uses index; it is handed back unchanged so that one listener can tell which
     * field asked.
     */
    public interface OnDatePickerSetBackListener {
        void datePickerBack(int index, String date);
    }

    public interface OnDialogOkListener {
        void onClick(AlertDialog alertDialog);
    }

    // 生日选择器
    @SuppressLint("NewApi")
    public static void showDatePickDialog(Context context, int index, final OnDatePickerSetBackListener listener) {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        // 年
        int dialogYear = calendar.get(Calendar.YEAR);
        // 月
        int dialogMonth = calendar.get(Calendar.MONTH);
        // 日
        int dialogDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dd = new DatePickerDialog(
                context,
                AlertDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // 更新日期
                        StringBuilder sb = new StringBuilder();
                        // monthOfYear is zero-based, hence + 1, and no part is zero-padded. For
                        // example, 5 March 2001 arrives as monthOfYear 2 and is reported as
                        // "2001-3-5".
                        sb.append(year).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth);
                        listener.datePickerBack(index, sb.toString());

                    }
                },
                dialogYear,
                dialogMonth,
                dialogDay);
        dd.setTitle("选择生日");
        // setMaxDate with the current time stops a future date from being picked. getDatePicker()
        // needs API 11, hence the guard.
        if (Build.VERSION.SDK_INT >= 11) {
            dd.getDatePicker().setMaxDate(new Date().getTime());
        }
        dd.setCanceledOnTouchOutside(false);
        dd.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });
        dd.show();
    }

    /**
     * Single-button notice. The button dismisses the dialog.
     */
    public static void showTextDialog(final Context contextNow, String content) {

        final AlertDialog alertDialog = new AlertDialog.Builder(contextNow).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        LayoutInflater flater = LayoutInflater.from(contextNow);
        View view = flater.inflate(R.layout.ui_textalertdialog2, null);
        TextView desTv2 = (TextView) view.findViewById(R.id.desTv2);
        Button button_2 = (Button) view.findViewById(R.id.botton_2);

        button_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        desTv2.setText(content);
        alertDialog.setView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // The key listener is attached after show() but still covers every later key event, so
        // back is swallowed as in the other helpers.
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });
    }

    /**
     * The button does not dismiss the dialog. It hands the dialog to listener, which must close
     * it, because back and outside touches are blocked. A null listener throws only when the
     * button is tapped.
     */
    public static void showTextDialog(Context contextNow, String content, final OnDialogOkListener listener) {

        final AlertDialog alertDialog = new AlertDialog.Builder(contextNow).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        LayoutInflater flater = LayoutInflater.from(contextNow);
        View view = flater.inflate(R.layout.ui_textalertdialog2, null);
        TextView desTv2 = (TextView) view.findViewById(R.id.desTv2);
        Button button_2 = (Button) view.findViewById(R.id.botton_2);

        button_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(alertDialog);
            }
        });

        desTv2.setText(content);
        alertDialog.setView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });
    }

    /**
     * Receives the dialog title as its tag from the showTextDialog overload that takes four texts.
     */
    public interface OnDialogOkBottonClickListener {
        void onOkBottonClick(String tag);
    }

    /**
     * Two-button notice on ui_textalertdialog. OK reports title and then dismisses; Cancel only
     * dismisses. An empty or null ok hides the OK button.
     */
    public static void showTextDialog(Context contextNow, String title, String content,
                                      String ok, String canel,
                                      final OnDialogOkBottonClickListener listener) {

        final AlertDialog alertDialog = new AlertDialog.Builder(contextNow).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        LayoutInflater flater = LayoutInflater.from(contextNow);
        View view = flater.inflate(R.layout.ui_textalertdialog, null);
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        TextView desTv = (TextView) view.findViewById(R.id.desTv);
        Button botton = (Button) view.findViewById(R.id.botton);
        Button cancel = (Button) view.findViewById(R.id.botton2);

        botton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOkBottonClick(title);
                alertDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // Height 0 combined with INVISIBLE keeps the hidden button from taking vertical room.
        if (TextUtils.isEmpty(ok)) {
            botton.setHeight(0);
            botton.setVisibility(View.INVISIBLE);
        }
        botton.setText(ok);
        cancel.setText(canel);
        titleTv.setText(title);
        desTv.setText(content);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setView(view);
        alertDialog.show();
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });
    }

    /**
     * Parses a yyyy-MM-dd HH:mm:ss string and adds the year, month and day as numbers; for
     * example, "2001-03-05 10:00:00" gives 2001 + 3 + 5 = 2009. If parsing fails, the stack trace
     * is printed and the calendar keeps the current time, so today's parts are summed instead.
     */
    private static long getMonthDay2Set(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar.get(Calendar.YEAR) + (calendar.get(Calendar.MONTH) + 1) + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Single-button notice that calls onDialogDismiss after it closes. A null onDialogDismiss is
     * allowed and ignored.
     */
    public static void showTextDialog(final Context contextNow,
                                      String content, final OnDialogDismiss onDialogDismiss) {
        final AlertDialog alertDialog = new AlertDialog.Builder(contextNow).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        LayoutInflater flater = LayoutInflater.from(contextNow);
        View view = flater.inflate(R.layout.ui_textalertdialog2, null);
        TextView desTv2 = (TextView) view.findViewById(R.id.desTv2);
        Button button_2 = (Button) view.findViewById(R.id.botton_2);

        button_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // It is dismiss(), not hide(), that fires the OnDismissListener set below.
                alertDialog.hide();
                alertDialog.dismiss();
            }
        });

        desTv2.setText(content);
        alertDialog.setView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        // Fires on every dismissal of this dialog, not only on the one from the button.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDialogDismiss != null) {
                    onDialogDismiss.ondismiss();
                }
            }
        });
        alertDialog.show();
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });
    }

}
