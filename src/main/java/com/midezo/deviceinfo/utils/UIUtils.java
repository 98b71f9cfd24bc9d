/*
 * Static helpers: a TextWatcher that caps input length, resource lookups by id, showing or hiding
 * the soft keyboard for the focused view, and a mobile-number check. None of them keeps state;
 * each works only on the views or context passed in.
 */
package com.midezo.deviceinfo.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Small view helpers of this module: input length limit, resources, soft keyboard.
 */
public class UIUtils {

    /**
     * Called with the over-long text and the change positions reported by onTextChanged.
     */
    public interface OnLimitListener {
        void outOfLimit(CharSequence s, int start, int before, int count);
    }

    /**
     * Keeps the text of editText at most max characters: a longer text is cut back and the
     * listener (if any) is told.
     */
    public static void etInputLimited(final EditText editText, final int max, final OnLimitListener listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The setText below fires onTextChanged again, but the new text then has exactly
                // max characters, so this check stops the recursion. Example: with max 5, pasting
                // text up to 7 characters cuts it to the first 5 and puts the cursor after them.
                if (s.length() > max) {
                    editText.setText(s.subSequence(0, max));
                    editText.setSelection(max);
                    if (listener != null) {
                        listener.outOfLimit(s, start, before, count);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static String[] getStringArray(Context context, int resId) {
        return context.getResources().getStringArray(resId);
    }

    public static void showSoftKeyBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // With no focused view there is nothing to show the keyboard for, so the call does
        // nothing.
        if (imm != null && focus != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftKeyBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // Hiding needs the focused view's window token; without focus nothing is hidden.
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * A mainland mobile number: 11 digits starting with 13..19.
     */
    public static boolean isPhoneNum(String phone) {
        // Example: "13812345678" matches, while a +86 prefix, spaces or a 12-digit number do not,
        // and null gives false.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }
}
