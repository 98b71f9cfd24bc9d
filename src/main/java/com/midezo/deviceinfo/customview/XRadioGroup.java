/*
 * Gives radio behaviour to RadioButtons at any depth under a LinearLayout. After inflation it
 * walks the view tree once and attaches a listener to each RadioButton it finds. When one becomes
 * checked, that listener walks the tree again to uncheck the rest and then reports the checked id.
 * While mChanging is set, any check event on a watched button returns at once.
 */
package com.midezo.deviceinfo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose RadioButtons may sit anywhere below it (inside frames): checking one
 * unchecks the others and reports the checked id.
 */
public class XRadioGroup extends LinearLayout {

    private OnCheckedChangeListener mOnCheckedChangeListener;
    private boolean mChanging;

    public XRadioGroup(Context context) {
        super(context);
    }

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, int checkedId);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the XML children exist, so only RadioButtons present at this point get a
        // listener.
        watch(this);
    }

    /**
     * Recurses into nested ViewGroups to reach buttons inside frames. Setting another listener on
     * one of these buttons later replaces this one and takes that button out of the group.
     */
    private void watch(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        // Uncheck events are ignored, so only a newly checked button drives the
                        // group.
                        if (!isChecked || mChanging) {
                            return;
                        }
                        mChanging = true;
                        uncheckOthers(XRadioGroup.this, button);
                        // Cleared before the callback runs, so a listener that checks another
                        // button is handled as a new selection.
                        mChanging = false;
                        if (mOnCheckedChangeListener != null) {
                            // Reports the button's id, which is View.NO_ID when the button has
                            // none.
                            mOnCheckedChangeListener.onCheckedChanged(XRadioGroup.this, button.getId());
                        }
                    }
                });
            } else if (child instanceof ViewGroup) {
                watch((ViewGroup) child);
            }
        }
    }

    /**
     * Uses the same depth-first walk as watch. setChecked(false) on an already unchecked button
     * changes nothing, so only the previous selection actually flips.
     */
    private void uncheckOthers(ViewGroup group, CompoundButton checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton && child != checked) {
                ((RadioButton) child).setChecked(false);
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, checked);
            }
        }
    }
}
