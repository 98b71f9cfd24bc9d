/*
 * Builds and shows modal dialogs on demand: confirm prompts through the MaterialDialog builder, a
 * progress spinner, a two-choice picker, a number picker, two date pickers, and several
 * AlertDialogs inflated from app layouts. Every method is static and holds no shared state, so
 * each call creates a fresh dialog and reports the user's choice through a MaterialDialog callback
 * or one of the nested listener interfaces. Most methods turn off outside-touch cancel and add a
 * key listener that consumes the back key, so only a button in the dialog can close it. The
 * layout-based dialogs whose names contain Zyb are resized after show() to 85% of the screen
 * width, with a transparent window background.
 */
package com.midezo.deviceinfo.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.midezo.deviceinfo.R;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds static helpers only; with no fields, dialogs opened from different screens cannot
 * interfere through this class.
 */
public class DialogUtils {
    
    /**
     * Confirm dialog with title and body taken from string resource ids and the fixed positive and
     * negative labels; MaterialDialog calls mPositiveListener or mNegativeListener for the
     * matching button.
     */
    public static void showNormalDialog(Context context, @StringRes int title, @StringRes int content,
                                        MaterialDialog.SingleButtonCallback mPositiveListener,
                                        MaterialDialog.SingleButtonCallback mNegativeListener) {
        // The key listener is attached to the dialog returned by show(), so it applies to the
        // already visible dialog; with outside touch also disabled, only the two buttons close it.
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(mPositiveListener)
                .onNegative(mNegativeListener)
                .canceledOnTouchOutside(false)
                .show()
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                        // Returning true marks the back key as consumed, so the dialog is not
                        // cancelled; any other key returns false and gets default handling. The
                        // check has no action test, so both the press and the release of back are
                        // swallowed.
                        if (keyCode == event.KEYCODE_BACK) {//监听返回键
                            return true;
                        }
                        return false;
                    }
                });
    }
    
    /**
     * Same flow as the resource-id overload, but title and content are plain strings.
     */
    public static void showNormalDialog(Context context, String title, String content,
                                        MaterialDialog.SingleButtonCallback mPositiveListener,
                                        MaterialDialog.SingleButtonCallback mNegativeListener) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(mPositiveListener)
                .onNegative(mNegativeListener)
                .canceledOnTouchOutside(false)
                .show()
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                        if (keyCode == event.KEYCODE_BACK) {//监听返回键
                            return true;
                        }
                        return false;
                    }
                });
    }
    
    /**
     * Mixed overload: resource-id title with plain-string content; buttons, callbacks and back-key
     * handling match the overloads above.
     */
    public static void showNormalDialog(Context context, @StringRes int title, String content,
                                        MaterialDialog.SingleButtonCallback mPositiveListener,
                                        MaterialDialog.SingleButtonCallback mNegativeListener) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(mPositiveListener)
                .onNegative(mNegativeListener)
                .canceledOnTouchOutside(false)
                .show()
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                        if (keyCode == event.KEYCODE_BACK) {//监听返回键
                            return true;
                        }
                        return false;
                    }
                });
    }
    
    /**
     * Adds caller-chosen colors for the two button labels and lets the caller decide whether an
     * outside tap closes the dialog; the back key is still consumed whatever that flag is.
     */
    public static void showNormalDialog(Context context, @StringRes int title, String content,
                                        MaterialDialog.SingleButtonCallback mPositiveListener,
                                        MaterialDialog.SingleButtonCallback mNegativeListener,
                                        boolean canceledOnTouchOutside,
                                        int colorPrimaryP,
                                        int colorPrimaryN) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText("确定")
                .negativeText("取消")
                .positiveColor(colorPrimaryP)
                .negativeColor(colorPrimaryN)
                .onPositive(mPositiveListener)
                .onNegative(mNegativeListener)
                .canceledOnTouchOutside(canceledOnTouchOutside)
                .show()
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                        // Back is blocked even when canceledOnTouchOutside is true, so in that
                        // case an outside tap is the only way to close it without a button.
                        if (keyCode == event.KEYCODE_BACK) {//监听返回键
                            return true;
                        }
                        return false;
                    }
                });
    }
    
    /**
     * Lets the caller supply both button labels in place of the fixed ones; everything else
     * matches the plain-string overload.
     */
    public static void showNormalDialog(Context context, String title, String content, String positive, String negtive,
                                        MaterialDialog.SingleButtonCallback mPositiveListener,
                                        MaterialDialog.SingleButtonCallback mNegativeListener) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(positive)
                .negativeText(negtive)
                .onPositive(mPositiveListener)
                .onNegative(mNegativeListener)
                .canceledOnTouchOutside(false)
                .show()
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                        if (keyCode == event.KEYCODE_BACK) {//监听返回键
                            return true;
                        }
                        return false;
                    }
                });
    }
    
    /**
     * Shows an indeterminate progress dialog and returns it, since nothing in this method
     * dismisses it; the caller must keep the reference and dismiss it when the work ends. No
     * back-key listener or outside-touch flag is set here, unlike the confirm dialogs.
     */
    public static MaterialDialog showCircleProgress(Context context, @StringRes int content) {
        return new MaterialDialog.Builder(context)
                .content(content)
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .show();
    }
    
    /**
     * 性别选择
     *
     * @param context
     * @param sex
     */
    public static void showSexDialog(final Context context, String sex, final SexDialogListener listener) {
        // create() without show() gives a dialog whose window already exists, so gravity can be
        // set before the custom view is attached.
        final AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        // Inflated with a null parent; the resulting view is handed to setView below rather than
        // added to any container.
        View alertDialogView = LayoutInflater.from(context).inflate(R.layout.ui_sex_dialog, null);
        RelativeLayout rl_sex_boy = alertDialogView.findViewById(R.id.rl_sex_boy);
        RelativeLayout rl_sex_girl = alertDialogView.findViewById(R.id.rl_sex_girl);
        final ImageView iv_choose_boy = alertDialogView.findViewById(R.id.iv_choose_boy);
        final ImageView iv_choose_girl = alertDialogView.findViewById(R.id.iv_choose_girl);
        TextView tv_sex_canncel = alertDialogView.findViewById(R.id.tv_sex_canncel);
        final TextView tvConfirm = alertDialogView.findViewById(R.id.tv_sex_confirm);
        // The confirm button's tag is the only selection state: 1 for the "boy" row, 0 for the
        // other. Any sex value other than exactly "boy" preselects the second row, and a null sex
        // throws here because equals is called on it.
        if (sex.equals("boy")) {
            tvConfirm.setTag(1);
            iv_choose_boy.setVisibility(View.VISIBLE);
            iv_choose_girl.setVisibility(View.INVISIBLE);
        } else {
            iv_choose_boy.setVisibility(View.INVISIBLE);
            iv_choose_girl.setVisibility(View.VISIBLE);
            tvConfirm.setTag(0);
        }
        rl_sex_boy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap only swaps the two check images and rewrites the tag; the dialog stays
                // open until confirm or cancel.
                iv_choose_boy.setVisibility(View.VISIBLE);
                iv_choose_girl.setVisibility(View.INVISIBLE);
                tvConfirm.setTag(1);
            }
        });
        rl_sex_girl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_choose_boy.setVisibility(View.INVISIBLE);
                iv_choose_girl.setVisibility(View.VISIBLE);
                tvConfirm.setTag(0);
            }
        });
        tv_sex_canncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses without calling the listener, so the caller hears nothing when
                // the user backs out.
                alertDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then passes the tag; the Integer cast holds because both
                // branches above and both row clicks set an Integer tag.
                alertDialog.dismiss();
                listener.onSex((Integer) tvConfirm.getTag());
            }
        });
        alertDialog.setView(alertDialogView);
        alertDialog.show();
        // Outside-touch and key settings are applied after show(), to the dialog already on
        // screen.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == event.KEYCODE_BACK) {//监听返回键
                    return true;
                }
                return false;
            }
        });
    }
    
    /**
     * Receives 1 or 0, the tag values written in showSexDialog.
     */
    public interface SexDialogListener {
        void onSex(int sex);
    }
    
    /***
     * NumberPicker 对话框
     * @param context
     * @param title
     * @param minValue
     * @param maxValue
     * @param value
     * @param mListener
     */
    public static void showNumberPickerDialog(final Context context, String title, int minValue,
                                              int maxValue, int value, final OnDatePickerSetBackListener mListener) {
        // Wraps a bare NumberPicker in an AlertDialog; the chosen number is sent as text through
        // the date-picker callback with index 0.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final NumberPicker numberPicker = new NumberPicker(context);
        // Divider recoloring runs before the range is set; it changes the picker's drawing only,
        // not its values.
        setNumberPickerDivider(numberPicker, context);
        builder.setTitle(title);
        numberPicker.setMinValue(minValue);
        numberPicker.setMaxValue(maxValue);
        numberPicker.setValue(value);
        builder.setView(numberPicker);
        // One-element array because the anonymous listener can capture only effectively final
        // locals; it holds the last value scrolled to, starting from value, so confirming without
        // scrolling returns value unchanged.
        final int[] picked = {value};
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                picked[0] = newVal;
            }
        });
        // A null click listener on the negative button just closes the dialog with no callback.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The number becomes text by string concatenation, e.g. 42 gives "42"; the index
                // is fixed at 0 whatever the caller needs.
                mListener.datePickerBack(0, picked[0] + "");
            }
        });
        // Non-cancelable, so neither back nor an outside touch closes it; only the two buttons do.
        builder.setCancelable(false);
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (keyCode == event.KEYCODE_BACK) {//监听返回键
                    return true;
                }
                return false;
            }
        });
        builder.show();
    }
    
    /**
     * Uses reflection to replace NumberPicker's private mSelectionDivider field with a solid
     * drawable in R.color.ThemeOrange2, then invalidates so the wheel redraws. The lookup is on
     * the runtime class, so an instance whose class lacks that field goes to the catch and keeps
     * its default divider. The loop body does not use i, so each pass sets the same field; with
     * zero children nothing is set.
     */
    private static void setNumberPickerDivider(NumberPicker numberPicker, Context context) {
        int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                Field selectionDivider = numberPicker.getClass()
                        .getDeclaredField("mSelectionDivider");
                selectionDivider.setAccessible(true);
                selectionDivider.set(numberPicker, new ColorDrawable(
                        ContextCompat.getColor(context, R.color.ThemeOrange2)));
                numberPicker.invalidate();
            } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
                // Failures are only logged as a warning under the tag setNumberPickerTxtClr; the
                // picker stays usable with its default divider.
                Log.w("setNumberPickerTxtClr", e);
            }
        }
    }
    
    /**
     * Shared result callback for the number picker and both date pickers: index echoes the
     * caller's index (0 for the number picker) and result is the picked value as text.
     */
    public interface OnDatePickerSetBackListener {
        public void datePickerBack(int index, String result);
    }
    
    /**********************************************DatePicker 对话框*****************************************************/
    
    public static void showDatePickDlg(final Context context, final int index, final OnDatePickerSetBackListener listener) {
        // Opens the wheel-style picker from the pickerview library limited to year, month and day,
        // starting at the current time and bounded from the parsed "1990-1-1" up to now. Wheels
        // are not cyclic and the unit labels are empty. The chosen time in milliseconds goes
        // through DateUtils.forMat and is passed to the listener with the caller's index.
        TimePickerDialog build = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        listener.datePickerBack(index, DateUtils.forMat(millseconds));
                    }
                })
                .setTitleStringId("")
                .setCyclic(false)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setYearText("")
                .setMonthText("")
                .setDayText("")
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(context.getResources().getColor(R.color.themeColor))
                .setType(Type.YEAR_MONTH_DAY)
                .setMinMillseconds(getMonthDay2Set("1990-1-1"))
                .setMaxMillseconds(new Date().getTime())
                .setWheelItemTextNormalColor(context.getResources().getColor(R.color.gray))
                .setWheelItemTextSelectorColor(context.getResources().getColor(R.color.black))
                .setWheelItemTextSize(12)
                .build();
        // Non-cancelable, so a back press or outside tap leaves the picker open; only its own
        // cancel and confirm buttons close it.
        build.setCancelable(false);
        // The cast requires the context to be an AppCompatActivity; any other Context, such as an
        // application context or a ContextWrapper, throws ClassCastException. The fragment is
        // shown with an empty tag.
        build.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
        
    }
    
    /**
     * Turns a yyyy-MM-dd string into epoch milliseconds in the default time zone. SimpleDateFormat
     * is lenient by default and accepts single-digit fields, so "1990-1-1" gives midnight on
     * January 1, 1990.
     */
    private static long getMonthDay2Set(String data) {
        long result = 0;
        
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        
        // The calendar starts at the current moment; if parsing fails, the stack trace is printed
        // and that moment is returned instead of an error value.
        Calendar calendar = Calendar.getInstance();
        
        try {
            Date date = format.parse(data);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        
        result = calendar.getTimeInMillis();
        return result;
    }
    
    /**********************************************DatePickerDialog 对话框*****************************************************/
    @SuppressLint("NewApi")
    public static void showDatePickDialog(Context context, final int index, final OnDatePickerSetBackListener listener) {
        // Opens the platform DatePickerDialog in the Holo light theme, preset to today's year,
        // month and day.
        Calendar today = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            // The picker's month is zero-based, hence the +1, and no field is zero-padded: March
            // 5, 2020 arrives as 2020, 2, 5 and becomes "2020-3-5". The caller's index is passed
            // back unchanged.
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // 选中的年月日
                String result = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                listener.datePickerBack(index, result);
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH));
        // The title is fixed, whatever index the caller passes.
        datePickerDialog.setTitle("选择生日");
        // getDatePicker and setMaxDate run only at API level 11 or above, which is why the NewApi
        // lint warning is suppressed; the cap is the current moment, so future dates cannot be
        // chosen.
        if (Build.VERSION.SDK_INT >= 11) {
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        }
        // Outside touches and the back key both leave the dialog open; only the platform picker's
        // own buttons close it.
        datePickerDialog.setCanceledOnTouchOutside(false);
        datePickerDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == event.KEYCODE_BACK) {//监听返回键
                    return true;
                }
                return false;
            }
        });
        
        datePickerDialog.show();
    }
    
    // 二级级弹窗
    
    public static void showTextDialog(final Context context, String desc) {
        // Single-button message dialog from ui_textalertdialog2; the button only dismisses and no
        // result is reported.
        final AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        View alertDialogView = LayoutInflater.from(context).inflate(R.layout.ui_textalertdialog2, null);
        TextView descView = alertDialogView.findViewById(R.id.desTv2);
        Button botton = alertDialogView.findViewById(R.id.botton_2);
        botton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() closes the dialog and detaches its window from the context.
                alertDialog.dismiss();
            }
        });
        // The text and view are set before show(), so the dialog first appears with its content in
        // place.
        descView.setText(desc);
        alertDialog.setView(alertDialogView);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                
                if (keyCode == event.KEYCODE_BACK) {//监听返回键
                    return true;
                }
                return false;
            }
        });
        // show() runs last, once view, touch and key settings are set.
        alertDialog.show();
        
        
    }
    
    /**
     * Same layout and back-key handling, but the button passes the dialog to the listener without
     * dismissing it.
     */
    public static void showTextDialog(final Context context, String desc, final OnDialogOkListener listener) {
        final AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        View alertDialogView = LayoutInflater.from(context).inflate(R.layout.ui_textalertdialog2, null);
        TextView descView = alertDialogView.findViewById(R.id.desTv2);
        Button botton = alertDialogView.findViewById(R.id.botton_2);
        
        botton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must call dismiss() itself, or the dialog stays up, since back and
                // outside touch are both blocked.
                listener.onClick(alertDialog);
            }
        });
        descView.setText(desc);
        alertDialog.setView(alertDialogView);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == event.KEYCODE_BACK) {//监听返回键
                    return true;
                }
                return false;
            }
        });
        alertDialog.show();
    }
    
    public static void showTextDialog(final Context context, final String Titile, String content, String ok, String holdward, OnDialogOkBottonClickListener listener) {
        // Two-button dialog from ui_textalertdialog: the first button reports the title and then
        // dismisses, the second only dismisses.
        final AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        View alertDialogView = LayoutInflater.from(context).inflate(R.layout.ui_textalertdialog, null);
        TextView title = alertDialogView.findViewById(R.id.title);
        TextView descView = alertDialogView.findViewById(R.id.desTv);
        Button botton = alertDialogView.findViewById(R.id.botton);
        Button botton2 = alertDialogView.findViewById(R.id.botton2);
        
        
        botton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss() and receives the title string. It must be
                // non-null.
                listener.onOkBottonClick(Titile);
                alertDialog.dismiss();
            }
        });
        botton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // TextUtils.isEmpty is true for both null and ""; the button then gets zero height and
        // INVISIBLE, so it draws nothing while still taking its width in the layout. Its text is
        // set below anyway.
        if (TextUtils.isEmpty(ok)) {
            botton.setHeight(0);
            botton.setVisibility(View.INVISIBLE);
        }
        
        botton.setText(ok);
        // The second button's label is set without an emptiness check, so an empty holdward leaves
        // a blank but clickable button.
        botton2.setText(holdward);
        title.setText(Titile);
        descView.setText(content);
        alertDialog.setView(alertDialogView);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                
                if (keyCode == event.KEYCODE_BACK) {//监听返回键
                    return true;
                }
                return false;
            }
        });
        
        alertDialog.show();
        
        
    }
    
    
    /**
     * Called for the confirm side of the two-button dialogs; the argument is the dialog's title,
     * or "" in the fixed-label showZybDialog overloads.
     */
    public interface OnDialogOkBottonClickListener {
        void onOkBottonClick(String Titile);
    }
    
    /**
     * Receives the dialog itself so the receiver decides when, or whether, to dismiss it.
     */
    public interface OnDialogOkListener {
        void onClick(AlertDialog alertDialog);
    }
    //=============================显示zyb样式dialog==================================
    public static void showZybDialog(final Context context, final String Titile, String content, String leftLabel, String rightLabel,
                                     OnDialogOkBottonClickListener listener, OnDialogCancelButtonClickListener mCancelListener, int align) {
        // Two-button dialog from ui_zyb_text_alertdialog with caller labels, a body alignment and
        // a callback per button; both callbacks receive the title, and either may be null.
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        View alertDialogView = LayoutInflater.from(context).inflate(R.layout.ui_zyb_text_alertdialog, null);
        TextView title = alertDialogView.findViewById(R.id.title);
        TextView descView = alertDialogView.findViewById(R.id.desTv);
        // align goes straight to View.setTextAlignment, so it must be one of View's
        // TEXT_ALIGNMENT_ constants such as View.TEXT_ALIGNMENT_CENTER; that method needs API
        // level 17.
        descView.setTextAlignment(align);
        // The left view has the btn_ok id and is the confirm side; the right view, btn_cancel, is
        // the cancel side.
        TextView leftButton = alertDialogView.findViewById(R.id.btn_ok);
        TextView rightButton = alertDialogView.findViewById(R.id.btn_cancel);
        
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOkBottonClick(Titile);
                }
                // Dismisses after the callback, so the callback runs while the dialog is still
                // showing.
                alertDialog.dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel callback, if supplied, runs before the dialog is dismissed, matching
                // the confirm side.
                if (mCancelListener != null) {
                    mCancelListener.onCancelButtonClick(Titile);
                }
                alertDialog.dismiss();
            }
        });
        // Same hiding rule as the other two-button dialogs: a null or empty left label collapses
        // and hides the left button.
        if (TextUtils.isEmpty(leftLabel)) {
            leftButton.setHeight(0);
            leftButton.setVisibility(View.INVISIBLE);
        }
        
        leftButton.setText(leftLabel);
        rightButton.setText(rightLabel);
        title.setText(Titile);
        descView.setText(content);
        alertDialog.setView(alertDialogView);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                
                if (keyCode == event.KEYCODE_BACK) {//监听返回键
                    return true;
                }
                return false;
            }
        });
        
        // Sizing follows show(); the attributes read below belong to the window as shown and are
        // written back with the new width.
        alertDialog.show();
        //设置弹框自定义大小
        Window dialogWindow = alertDialog.getWindow();
        // A transparent window background removes the default dialog frame so the inflated
        // layout's own background is what shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        int mWidth = d.widthPixels; //宽
        int mHeight = d.heightPixels; //高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Width is 85% of the display width, truncated to an int: a 1080 px wide display gives 918
        // px.
        lp.width = (int) (mWidth * 0.85); // 宽度为屏幕宽85%
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度根据内容自适应
        dialogWindow.setAttributes(lp);
    }
    
    /**
     * Same dialog without a cancel callback: the right button only dismisses.
     */
    public static void showZybDialog(final Context context, final String Titile, String content, String leftLabel, String rightLabel,
                                     OnDialogOkBottonClickListener listener, int align) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        View alertDialogView = LayoutInflater.from(context).inflate(R.layout.ui_zyb_text_alertdialog, null);
        TextView title = alertDialogView.findViewById(R.id.title);
        TextView descView = alertDialogView.findViewById(R.id.desTv);
        descView.setTextAlignment(align);
        TextView leftButton = alertDialogView.findViewById(R.id.btn_ok);
        TextView rightButton = alertDialogView.findViewById(R.id.btn_cancel);
        
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback. Unlike the overload above, the listener is not
                // null-checked, so it must be supplied.
                alertDialog.dismiss();
                listener.onOkBottonClick(Titile);
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        if (TextUtils.isEmpty(leftLabel)) {
            leftButton.setHeight(0);
            leftButton.setVisibility(View.INVISIBLE);
        }
        
        leftButton.setText(leftLabel);
        rightButton.setText(rightLabel);
        title.setText(Titile);
        descView.setText(content);
        alertDialog.setView(alertDialogView);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                
                if (keyCode == event.KEYCODE_BACK) {//监听返回键
                    return true;
                }
                return false;
            }
        });
        
        alertDialog.show();
        //设置弹框自定义大小
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        int mWidth = d.widthPixels; //宽
        int mHeight = d.heightPixels; //高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (mWidth * 0.85); // 宽度为屏幕宽85%
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度根据内容自适应
        dialogWindow.setAttributes(lp);
    }
    
    
    /**
     * Title-only variant from ui_zyb_exit_alertdialog, with no body text or alignment; the left
     * button dismisses and then reports the title.
     */
    public static void showZybDialogExit(final Context context, final String Titile, String lefthLabel, String rightLabel, OnDialogOkBottonClickListener listener) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        View alertDialogView = LayoutInflater.from(context).inflate(R.layout.ui_zyb_exit_alertdialog, null);
        TextView title = alertDialogView.findViewById(R.id.title);
        TextView leftButton = alertDialogView.findViewById(R.id.btn_ok);
        TextView rightButton = alertDialogView.findViewById(R.id.btn_cancel);
        
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The listener is not null-checked, so a null listener throws when the left button
                // is tapped.
                listener.onOkBottonClick(Titile);
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // A null or empty left label collapses and hides the left button, leaving only the right
        // one usable.
        if (TextUtils.isEmpty(lefthLabel)) {
            leftButton.setHeight(0);
            leftButton.setVisibility(View.INVISIBLE);
        }
        
        leftButton.setText(lefthLabel);
        rightButton.setText(rightLabel);
        title.setText(Titile);
        alertDialog.setView(alertDialogView);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                
                if (keyCode == event.KEYCODE_BACK) {//监听返回键
                    return true;
                }
                return false;
            }
        });
        
        alertDialog.show();
        //设置弹框自定义大小
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        int mWidth = d.widthPixels; //宽
        int mHeight = d.heightPixels; //高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Same sizing: a 720 px wide display gives a 612 px wide window, with height taken from
        // the content.
        lp.width = (int) (mWidth * 0.85); // 宽度为屏幕宽85%
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度根据内容自适应
        dialogWindow.setAttributes(lp);
    }
    
    /**
     * Title and content are string resource ids, and the labels are fixed. The callback receives
     * "" instead of a title, after the dialog is dismissed.
     */
    public static void showZybDialog(final Context context, int titleId, int contentId, OnDialogOkBottonClickListener listener) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        View alertDialogView = LayoutInflater.from(context).inflate(R.layout.ui_zyb_text_alertdialog, null);
        TextView title = alertDialogView.findViewById(R.id.title);
        TextView descView = alertDialogView.findViewById(R.id.desTv);
        // Both labels are fixed below, so this overload never hides the left button.
        TextView leftButton = alertDialogView.findViewById(R.id.btn_ok);
        TextView rightButton = alertDialogView.findViewById(R.id.btn_cancel);
        
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The listener is not null-checked here, so it must be supplied.
                listener.onOkBottonClick("");
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        
        leftButton.setText("确定");
        rightButton.setText("取消");
        // setText with an int resolves it as a string resource id, so titleId and contentId must
        // be valid ids or Resources.NotFoundException is thrown.
        title.setText(titleId);
        descView.setText(contentId);
        alertDialog.setView(alertDialogView);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                
                if (keyCode == event.KEYCODE_BACK) {//监听返回键
                    return true;
                }
                return false;
            }
        });
        
        alertDialog.show();
        //设置弹框自定义大小
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        int mWidth = d.widthPixels; //宽
        int mHeight = d.heightPixels; //高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The width rule matches the other Zyb dialogs, 85% of the display width.
        lp.width = (int) (mWidth * 0.85); // 宽度为屏幕宽85%
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度根据内容自适应
        dialogWindow.setAttributes(lp);
    }
    
    /**
     * Same as the resource-id variant but with plain strings. Here the callback receives "" before
     * the dialog is dismissed.
     */
    public static void showZybDialog(final Context context, String title, String content, OnDialogOkBottonClickListener listener) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        View alertDialogView = LayoutInflater.from(context).inflate(R.layout.ui_zyb_text_alertdialog, null);
        TextView tv_title = alertDialogView.findViewById(R.id.title);
        TextView descView = alertDialogView.findViewById(R.id.desTv);
        TextView leftButton = alertDialogView.findViewById(R.id.btn_ok);
        TextView rightButton = alertDialogView.findViewById(R.id.btn_cancel);
        
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOkBottonClick("");
                alertDialog.dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        
        leftButton.setText("确定");
        rightButton.setText("取消");
        // A null title or content is shown as empty text by TextView.setText.
        tv_title.setText(title);
        descView.setText(content);
        alertDialog.setView(alertDialogView);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                
                if (keyCode == event.KEYCODE_BACK) {//监听返回键
                    return true;
                }
                return false;
            }
        });
        
        alertDialog.show();
        //设置弹框自定义大小
        Window dialogWindow = alertDialog.getWindow();
        // The same transparent-background and 85%-width sizing as the other Zyb dialogs is applied
        // after show().
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        int mWidth = d.widthPixels; //宽
        int mHeight = d.heightPixels; //高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (mWidth * 0.85); // 宽度为屏幕宽85%
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度根据内容自适应
        dialogWindow.setAttributes(lp);
    }
    
    /**
     * Callback for the right button in the full showZybDialog overload; it receives the dialog
     * title.
     */
    public interface OnDialogCancelButtonClickListener {
        void onCancelButtonClick(String title);
    }
}
