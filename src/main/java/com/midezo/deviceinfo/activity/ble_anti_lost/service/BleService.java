/*
 * Keeps the anti-lost link alive in the foreground and turns the profile manager's connection
 * callbacks into EventBus messages and saved binding data. onCreate starts the foreground
 * notification, initialises the shared BleProfileManager and registers this service as its
 * listener, in that order; onDestroy unregisters it. A successful connect saves the device and
 * stops reconnect attempts. A disconnect reports the failure with the device and starts
 * reconnecting again.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.ble_anti_lost.ble.AutoConnect;
import com.midezo.deviceinfo.activity.ble_anti_lost.ble.BleProfileManager;
import com.midezo.deviceinfo.activity.ble_anti_lost.event.CommonBroadcastConstant;
import com.midezo.deviceinfo.activity.ble_anti_lost.event.MessageEvent;
import com.midezo.deviceinfo.activity.ble_anti_lost.listener.LookFitManagerListener;
import com.midezo.deviceinfo.activity.ble_anti_lost.tool.SPUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 蓝牙防丢前台服务：初始化BleProfileManager并监听连接状态，通过EventBus告知界面
 * （"connecting" / "connected" / "response_connect_fail"）。连上的防丢器记为已绑定；
 * 断开后交给AutoConnect重连，重连失败由AutoConnect发出"ble_lost_alarm"。
 */
public class BleService extends Service implements LookFitManagerListener {
    private static final String CHANNEL_ID = "ble_anti_lost";
    private static final int NOTIFICATION_ID = 1101;

    @Override
    public void onCreate() {
        super.onCreate();
        // The service goes to the foreground before any BLE work; buildNotification first creates
        // the channel that Android 8 and later require.
        startForeground(NOTIFICATION_ID, buildNotification());
        // init runs before registerListener, so the manager is set up before callbacks can reach
        // this service.
        BleProfileManager.getInstance().init();
        BleProfileManager.getInstance().registerListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system restarts the service after killing it; the intent is never read, so a null
        // intent on restart changes nothing.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The service is unregistered so the singleton manager stops calling a destroyed service.
        BleProfileManager.getInstance().unregisterListener(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service, so binding gets no interface.
        return null;
    }

    private Notification buildNotification() {
        // Notification channels exist only from API 26; creating a channel whose id already exists
        // is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.ble_anti_lost_title), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.ble_anti_lost_title))
                .setContentText(getString(R.string.ble_service_running))
                .build();
    }

    @Override
    public void onConnecting(BluetoothDevice device) {
        EventBus.getDefault().post(new MessageEvent(CommonBroadcastConstant.CONNECTING));
    }

    @Override
    public void onConnectSuccess(BluetoothDevice device) {
        // 连上即绑定：界面的绑定面板读这几项
        SPUtils.put(this, "bind_device", true);
        SPUtils.put(this, "mac", device.getAddress());
        // A device without a name is stored as an empty string, not null.
        SPUtils.put(this, "deviceName", device.getName() == null ? "" : device.getName());
        // 停掉重连的计时与计数，下次断开重新计数
        AutoConnect.get().cancelAutoConnect();
        EventBus.getDefault().post(new MessageEvent(CommonBroadcastConstant.CONNECTED));
    }

    @Override
    public void onDisConnect(BluetoothDevice device) {
        // The disconnected device travels with the event, and reconnecting starts after it is
        // posted.
        EventBus.getDefault().post(new MessageEvent(CommonBroadcastConstant.RESPONSE_CONNECT_FAIL, device));
        AutoConnect.get().startAutoConnect();
    }

    /**
     * The interface requires the remaining callbacks, and they do nothing here.
     */
    @Override
    public void onScanDevice(BluetoothDevice device) {
    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
    }

    @Override
    public void onConnectFail(BluetoothDevice device) {
    }

    @Override
    public void onDisConnecting(BluetoothDevice device) {
    }

    @Override
    public void onDataWrite(byte[] bytes) {
    }

    @Override
    public void onMultiDataWrite(ArrayList<byte[]> list) {
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device) {
    }

    @Override
    public void onDeviceNoSupport(BluetoothDevice device) {
    }
}
