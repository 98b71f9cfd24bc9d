/*
 * Runs a countdown on a button: each tick disables it and shows the remaining whole seconds, and
 * when the countdown finishes the button is enabled again with its plain label.
 */
package com.lk.baselibrary.utils;

import android.os.CountDownTimer;
import android.widget.Button;

public class SubmitCountDownTimer extends CountDownTimer {

    private Button mButton;

    public SubmitCountDownTimer(Button button, long millisInFuture, long countDownInterval ) {
        super(millisInFuture, countDownInterval);
        mButton = button;
    }

    public void setButton(Button button) {
        this.mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if(mButton != null) {
            mButton.setEnabled(false);
            // Integer division drops the fraction, so 59400 ms left shows 新增(59秒) and 5400 ms
            // shows 新增(05秒).
            mButton.setText(String.format("新增(%02d秒)", millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        if(mButton != null) {
            mButton.setEnabled(true);
            mButton.setText("新增");
        }
    }
}
