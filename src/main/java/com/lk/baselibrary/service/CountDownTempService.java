/*
 * Bound service that runs a CountDownTimer and reports it by broadcast, in the same way as
 * CountDownHeartService but with the temperature actions. A client binds, gets the service through
 * TimerBinder and calls startHeartTimer; each tick sends ACTION_TICKING_TEMP with the remaining
 * milliseconds, and the end sends ACTION_FINISH_TEMP. stopHeartTimer ends early but still sends
 * the finish broadcast.
 */
package com.lk.baselibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.annotation.Nullable;

import com.lk.baselibrary.constants.Constants;

public class CountDownTempService extends Service {
    private static final String TAG = "CountDownTempService";
    private CountDownTimer heartTimer;
    private TimerBinder myBinder = new TimerBinder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("countHeart", "onStartCommand:启动服务");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Destroying the service cancels without a finish broadcast.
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
        public CountDownTempService getService() {
            return CountDownTempService.this;
        }
    }

    public void startHeartTimer(long countTimes, long interval) {
            // A timer from an earlier call is replaced here but not cancelled, so its own ticks
            // and finish broadcast still arrive.
            this.heartTimer = new CountDownTimer(countTimes, interval) {
                @Override
                public void onTick(long l) {
                    Intent intent = new Intent();
                    intent.setAction(Constants.ACTION_TICKING_TEMP);
                    intent.putExtra("millisUntilFinished", l);
                    // Sent with no receiver permission, so any receiver registered for the action
                    // gets it.
                    sendBroadcast(intent);
                }

                @Override
                public void onFinish() {
                    // Only clears the field while it still holds this timer, so a stale timer
                    // cannot clear a newer one.
                    if (heartTimer == this) {
                        heartTimer = null;
                    }
                    Intent intent = new Intent();
                    intent.setAction(Constants.ACTION_FINISH_TEMP);
                    sendBroadcast(intent);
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
            // The finish broadcast is sent by hand so that a manual stop looks like a natural end.
            // cancel first halts ticks.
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

}
