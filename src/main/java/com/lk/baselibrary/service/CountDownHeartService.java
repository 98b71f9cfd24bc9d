/*
 * Bound service that runs a CountDownTimer and reports its progress as broadcasts. A client binds,
 * gets the service through TimerBinder and calls startHeartTimer. Each tick sends
 * ACTION_TICKING_HEART with the remaining milliseconds, and the end sends ACTION_FINISH_HEART,
 * both only to receivers holding PERMISSION_WATCH_RECEIVER. stopHeartTimer ends early but still
 * sends the finish broadcast, and isCountDownIng reports whether heartTimer is set.
 */
package com.lk.baselibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.annotation.Nullable;

import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.utils.LogUtil;

public class CountDownHeartService extends Service {
    private static final String TAG = "CountDownHeartService";
    private CountDownTimer heartTimer;
    private TimerBinder myBinder = new TimerBinder();
    private long countTimes=6*1000;//计时总时间
    private long interval=1*1000;//间隔


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("countHeart", "onStartCommand:启动服务");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling here sends no finish broadcast, so receivers get no ACTION_FINISH_HEART when
        // the service is destroyed mid-count.
        if (heartTimer != null) {
            heartTimer.cancel();//结束当前倒计时
            heartTimer = null;
        }
    }

    @Nullable
    @Override
    public TimerBinder onBind(Intent intent) {
        return myBinder;
    }

    public class TimerBinder extends Binder {
        public CountDownHeartService getService() {
            return CountDownHeartService.this;
        }
    }

    public void startHeartTimer(long countTimes, long interval) {
        // With countTimes 6000 and interval 1000, ticks report about 6000, 5000, ... ms remaining
        // roughly once a second, then onFinish runs. A timer from an earlier call is replaced in
        // the field but not cancelled, so it keeps running.
        this.heartTimer = new CountDownTimer(countTimes, interval) {
            @Override
            public void onTick(long l) {
                Intent intent = new Intent();
                intent.setAction(Constants.ACTION_TICKING_HEART);
                // Receivers read the remaining time under the key "millisUntilFinished".
                intent.putExtra("millisUntilFinished", l);
                sendBroadcast(intent,Constants.PERMISSION_WATCH_RECEIVER);
                LogUtil.d(TAG,"发送服务广播："+l);
            }

            @Override
            public void onFinish() {
                // The field is cleared only while it still refers to this timer, so an older timer
                // finishing late does not mark a newer one as stopped.
                if (heartTimer == this) {
                    heartTimer = null;
                }
                Intent intent = new Intent();
                intent.setAction(Constants.ACTION_FINISH_HEART);
                sendBroadcast(intent,Constants.PERMISSION_WATCH_RECEIVER);
                LogUtil.d(TAG,"发送计时结束广播：");
            }
        };
        if (heartTimer != null) {
            heartTimer.start();
        }
    }

    /**
     * 停止当前倒计时
     */
    public void stopHeartTimer() {
        if (heartTimer != null) {
            // onFinish is called by hand so that a manual stop still sends the finish broadcast.
            // cancel first stops further ticks.
            heartTimer.cancel();
            heartTimer.onFinish();
            heartTimer = null;
        }
    }

    /**
     * 当前心跳是否处于倒计时中
     */
    public boolean isCountDownIng() {
        // heartTimer is cleared on a natural finish, a stop or destroy.
        if (null != heartTimer) {
            return true;
        }
        return false;
    }

    private OnCountDownListener onCountDownListener;

    public interface OnCountDownListener {

        void countDownHeartTick(long millisU);//倒计时中返回的数据

        void countDownHeartFinish();//倒计时结束后的标志
    }
    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.onCountDownListener=onCountDownListener;
    }

}
