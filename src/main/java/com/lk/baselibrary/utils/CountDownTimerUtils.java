/*
 * Drives a TextView as a resend-code button. While the timer runs, each tick disables clicks and
 * shows the remaining whole seconds; onFinish restores the prompt, the color and clickability.
 * Nothing happens until the caller calls start().
 */
package com.lk.baselibrary.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }



    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false); //设置不可点击
        // Integer division truncates, so 59500 ms left shows 重新发送59s.
        mTextView.setText(String.format("重新发送%02ds", millisUntilFinished / 1000)); //设置倒计时时间
        mTextView.setTextColor(Color.parseColor("#FFAF8D"));
    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码"); //重新获取验证码
        mTextView.setClickable(true); //重新获得点击
        mTextView.setTextColor(Color.parseColor("#FF5E10"));
    }
}
