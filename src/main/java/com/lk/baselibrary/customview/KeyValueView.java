package com.lk.baselibrary.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One settings row: a key on the left and its value on the right, shown either as text or as an
 * input field. A tap on the row goes to the value click listener.
 */
public class KeyValueView extends LinearLayout {

    public interface OnValueClickListener {
        void onValueClick(KeyValueView view);
    }

    private final TextView tvKey;
    private final TextView tvValue;
    private final EditText etValue;

    public KeyValueView(Context context) {
        this(context, null);
    }

    public KeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        tvKey = new TextView(context);
        addView(tvKey, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvValue = new TextView(context);
        tvValue.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(tvValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        etValue = new EditText(context);
        etValue.setBackground(null);
        etValue.setSingleLine(true);
        etValue.setVisibility(GONE);
        addView(etValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setKey(String key) {
        tvKey.setText(key);
    }

    public void setKey(int resId) {
        tvKey.setText(resId);
    }

    /**
     * Sets the text of both the value text and the value field.
     */
    public void setValue(String value) {
        tvValue.setText(value);
        etValue.setText(value);
    }

    /**
     * The value of whichever of the two is visible.
     */
    public String getValue() {
        return etValue.getVisibility() == VISIBLE ? etValue.getText().toString() : tvValue.getText().toString();
    }

    public void setHint(String hint) {
        etValue.setHint(hint);
        tvValue.setHint(hint);
    }

    public void setValueColor(int color) {
        tvValue.setTextColor(color);
        etValue.setTextColor(color);
    }

    public void setValueTextBold() {
        tvValue.setTypeface(Typeface.DEFAULT_BOLD);
        etValue.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setTvValueVisible(int visibility) {
        tvValue.setVisibility(visibility);
    }

    public void setEtValueVisible(int visibility) {
        etValue.setVisibility(visibility);
    }

    public EditText getEtView() {
        return etValue;
    }

    public void setOnTextChangedListener(TextWatcher watcher) {
        etValue.addTextChangedListener(watcher);
    }

    public void setEtValueFocus(boolean focus) {
        if (focus) {
            etValue.requestFocus();
            etValue.setSelection(etValue.getText().length());
        } else {
            etValue.clearFocus();
        }
    }

    public void setValueTextNormal() {
        tvValue.setTypeface(Typeface.DEFAULT);
        etValue.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Whether the value field takes focus and typing; a field that does not passes taps on to the row.
     */
    public void setEtValueClickable(boolean clickable) {
        etValue.setFocusable(clickable);
        etValue.setFocusableInTouchMode(clickable);
        etValue.setClickable(clickable);
    }

    public void setEtValueTextChangedListener(TextWatcher watcher) {
        etValue.addTextChangedListener(watcher);
    }

    /**
     * Shows the picture at the right end of the value text.
     */
    public void setValueRightDrawable(Bitmap bitmap) {
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setBounds(0, 0, size, size);
        tvValue.setCompoundDrawables(null, null, drawable, null);
    }

    public void setOnValueClickListener(final OnValueClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onValueClick(KeyValueView.this);
            }
        });
    }
}
