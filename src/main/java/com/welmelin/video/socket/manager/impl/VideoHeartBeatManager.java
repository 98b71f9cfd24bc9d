/*
 * Schedules a repeating wake-up alarm that broadcasts a heartbeat intent while the video
 * connection is up, and cancels it when the connection closes. The constructor fetches the alarm
 * and power services, the shared client and the auth manager, and builds the PendingIntent and its
 * receiver. init() then registers one inner listener with both the client and the auth manager. A
 * connect or an auth success starts the heartbeat, and a close stops it. startHeartBeat registers
 * the receiver at most once and arms the alarm; stopHeartBeat unregisters the receiver and cancels
 * the alarm.
 */
package com.welmelin.video.socket.manager.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.welmelin.video.SingletonManager;
import com.welmelin.video.socket.AbstractVideoClient;
import com.welmelin.video.socket.PushListener;
import com.welmelin.video.socket.manager.IVideoAuthManager;
import com.welmelin.video.socket.manager.IVideoHeartBeatManager;
import com.welmelin.video.socket.manager.VideoAuthListener;
import com.welmelin.video.socket.manager.VideoHeartBeatReceiver;
import com.welmelin.video.tlv.resp.AuthDataResp;

import java.util.concurrent.atomic.AtomicBoolean;

import org.tmoonslf4j.Logger;
import org.tmoonslf4j.LoggerFactory;

public class VideoHeartBeatManager implements IVideoHeartBeatManager {
	private Logger logger = LoggerFactory.getLogger(getClass());
    private Context mContext;
    private AlarmManager mAlarmManager;
    private PowerManager mPowerManager;

    private IVideoAuthManager mAuthManager;
    private AbstractVideoClient mVideoClient;

    private PendingIntent mPendingIntent;
    private VideoHeartBeatReceiver mHeartBeatReceiver;
    
    /**
     * True while mHeartBeatReceiver is registered with mContext. Only registerReceiver and
     * unregisterReceiver change it.
     */
    private AtomicBoolean mReceiverRegistered;


    private static final String WAKELOCK = "VHeartBeatWakeLock";
    /**
     * In seconds; startHeartBeat multiplies it by 1000 to get milliseconds.
     */
    private static final int HEARTBEAT_INTERVAL = 30;
    private static final int WIFI_HEARTBEAT_INTERVAL = 30;
    private String uid;

    public VideoHeartBeatManager(Context ctx) {
        mContext = ctx;
        mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        mPowerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);


        mVideoClient = SingletonManager.getInstance().getVideoServiceClient();
        // The singleton must already hold an auth manager here, because init adds a listener to
        // it.
        mAuthManager = SingletonManager.getInstance().getVideoAuthManager();

        Intent intent = new Intent("com.timoon.videolib_send_heartbeat");
        // The intent action matches the IntentFilter in registerReceiver, so the alarm's broadcast
        // reaches mHeartBeatReceiver.
        mPendingIntent = PendingIntent.getBroadcast(ctx, 0, intent, 0);
        mReceiverRegistered = new AtomicBoolean();
        mHeartBeatReceiver = new VideoHeartBeatReceiver(this);
    }

    @Override
    public void init() {
        HeartBeatManagerListener listener = new HeartBeatManagerListener();
        // One instance serves both sources, so startHeartBeat may run twice, once on connect and
        // once on auth success. The second call is harmless: registerReceiver returns early, and
        // scheduling the same PendingIntent again replaces the earlier alarm.
        mVideoClient.addPushListener(listener);
        mAuthManager.addAuthListener(listener);
    }

    @Override
    public void startHeartBeat() {
        registerReceiver();
        long now = System.currentTimeMillis();
        // 30 * 1000 = 30000 ms. The first broadcast is due about 30 s from now and then repeats
        // roughly every 30 s. Inexact repeating lets the system shift or batch these alarms, and
        // RTC_WAKEUP wakes the device for each one.
        int interval = HEARTBEAT_INTERVAL * 1000;
        mAlarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, now + interval, interval, mPendingIntent);
    }

    @Override
    public void stopHeartBeat() {
        unregisterReceiver();
        // Cancelling with the same PendingIntent removes the repeating alarm set in
        // startHeartBeat.
        mAlarmManager.cancel(mPendingIntent);
    }

    private void registerReceiver() {
        // Returning early keeps repeated startHeartBeat calls from registering the same receiver
        // again.
        if (true == mReceiverRegistered.get()) {
            return;
        }
        IntentFilter intent = new IntentFilter("com.timoon.videolib_send_heartbeat");
        mContext.registerReceiver(mHeartBeatReceiver, intent);
        mReceiverRegistered.set(true);
    }

    private void unregisterReceiver() {
        // Android throws IllegalArgumentException when asked to unregister a receiver that is not
        // registered; this flag avoids that call.
        if (!mReceiverRegistered.get()) {
            return;
        }
        mContext.unregisterReceiver(mHeartBeatReceiver);
        mReceiverRegistered.set(false);
    }

    @Override
    public void sendHeartBeat() {
        logger.info("wlf","video sendHeartBeat: sendHeartBeat");
    }

    @Override
    public void setloginInfo(String uid) {
        this.uid = uid;
    }

    private class HeartBeatManagerListener implements PushListener, VideoAuthListener {

        @Override
        public void onReceive(Object msg) {
        }

        @Override
        public void onConnected() {
            startHeartBeat();
        }

        @Override
        public void onClosed() {
            // On close, the alarm and receiver are torn down until the next connect or auth
            // success.
            stopHeartBeat();
        }

        @Override
        public void onAuthSuccess(AuthDataResp authSuccessMessage) {
            startHeartBeat();
        }

        @Override
        public void onAuthError() {

        }

        @Override
        public void onKickOut() {

        }

        @Override
        public void onException(Throwable cause) {

        }
    }
}
