/*
 * Keeps a bound BLE device reconnected in the background through one shared instance.
 * startAutoConnect reads the stored bind flag, MAC and name, then connects directly by MAC for up
 * to five attempts. After that it falls back to a service-filtered scan, whose callback connects
 * the first matching device. Each attempt arms an AlarmManager timeout (15 s connect, 30 s scan,
 * or 15 s connecting, started by callers). The receivers registered in the constructor post the
 * matching runnable to mHandler; that runnable disconnects or stops scanning and calls
 * startAutoConnect again, which forms the retry loop. cancelAutoConnect stops the scan, drops
 * queued runnables and alarms, and clears the counters.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelUuid;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.midezo.deviceinfo.activity.ble_anti_lost.alarm.AlarmManagerUtil;
import com.midezo.deviceinfo.activity.ble_anti_lost.event.MessageEvent;
import com.midezo.deviceinfo.activity.ble_anti_lost.receiver.ConnectTimeoutReceiver;
import com.midezo.deviceinfo.activity.ble_anti_lost.receiver.ConnectingTimeoutReceiver;
import com.midezo.deviceinfo.activity.ble_anti_lost.receiver.ScanTimeoutReceiver;
import com.midezo.deviceinfo.activity.ble_anti_lost.tool.SPUtils;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

import org.greenrobot.eventbus.EventBus;

public class AutoConnect {
    private static final String TAG = "AutoConnect";
    private static volatile AutoConnect sInstance;

    /**
     * valid needs this prefix in the stored name when a device's address differs from the stored
     * MAC.
     */
    private static final String BLE_PRE_NAME = "S3-";

    private ScanTimeoutReceiver mScanTimeoutReceiver;
    private ConnectTimeoutReceiver mConnectTimeoutReceiver;
    private ConnectingTimeoutReceiver mConnectingTimeoutReceiver;

    /**
     * Stored MAC and name, reloaded on every startAutoConnect. valid uses them to recognise the
     * device in scan results.
     */
    private String autoAddress;
    private String autoName;
    private int autoConnectNumber = 0;      //自动连接，每按mac直接连接一次，自增一次，超过五次则强制扫描连接
    private int autoScanConnectNumber = 0;  //自动连接，每强制扫描连接一次，自增一次
    /**
     * Only the moment it equals exactly 3 matters: that posts the ble_lost_alarm event. It keeps
     * growing until resetConnectTimes.
     */
    private int totalConnectNumber = 0; //每自动连接一次，连接+1
    private Context mContext;
    private BluetoothAdapter mBluetoothAdapter;
    private AutoScanCallback mLeScanCallback;
    private AutoScanRunnable mAutoScanRunnable = new AutoScanRunnable();
    private ConnectTimeoutRunnable mConnectTimeoutRunnable = new ConnectTimeoutRunnable();
    private ConnectingTimeoutRunnable mConnectingTimeoutRunnable = new ConnectingTimeoutRunnable();
    private AutoBluetoothEnableRunnable mAutoBluetoothEnableRunnable = new AutoBluetoothEnableRunnable();
    private PowerManager.WakeLock mWakeLock;
    /**
     * Tells cancelAutoConnect and startAutoScan whether a running scan has to be stopped first.
     */
    private boolean isScanning;//标记是否正在扫描
    private boolean isDfuUpgrade;//dfu升级
    private boolean isExitUpgrade;
    /**
     * Starts at 0, so the first scan is never throttled.
     */
    private long lastScanningTime;//两次扫描连接间隔要大于10秒

    /**
     * Created on the thread that first calls get(), so that thread needs a Looper. All timeout
     * runnables and the Bluetooth-enable poll run on it.
     */
    private Handler mHandler;

    /**
     * Runs once. It holds the application context, then prepares the wake lock and registers the
     * three timeout receivers.
     */
    private AutoConnect() {
        mContext = MyApplication.getInstance();
        mHandler = new Handler();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        initWakeLock(mContext);
        initAlarmFilter(mContext);
        mLeScanCallback = new AutoScanCallback();


    }

    /**
     * Double-checked locking over the volatile field, so concurrent first calls build only one
     * instance.
     */
    public static AutoConnect get() {
        if (sInstance == null) {
            synchronized (AutoConnect.class) {
                if (sInstance == null) {
                    sInstance = new AutoConnect();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each receiver callback only posts a runnable, so timeout handling runs on mHandler's thread
     * instead of inside onReceive.
     */
    private void initAlarmFilter(Context context) {
        mScanTimeoutReceiver = new ScanTimeoutReceiver(() -> {
            doOnScanTimeout();
        });
        IntentFilter filter = new IntentFilter(AlarmManagerUtil.ALARM_SCAN_TIMEOUT_ACTION);
        context.registerReceiver(mScanTimeoutReceiver, filter);

        mConnectTimeoutReceiver = new ConnectTimeoutReceiver(() -> {
            doOnConnectTimeout();
        });
        IntentFilter filter2 = new IntentFilter(AlarmManagerUtil.ALARM_CONNECT_TIMEOUT_ACTION);
        context.registerReceiver(mConnectTimeoutReceiver, filter2);

        mConnectingTimeoutReceiver = new ConnectingTimeoutReceiver(() -> {
            doOnConnectingTimeout();
        });
        IntentFilter filter3 = new IntentFilter(AlarmManagerUtil.ALARM_CONNECTING_TIMEOUT_ACTION);
        context.registerReceiver(mConnectingTimeoutReceiver, filter3);
    }

    private void doOnConnectingTimeout() {
        mHandler.post(mConnectingTimeoutRunnable);
    }


    private void doOnScanTimeout() {
        mHandler.post(mAutoScanRunnable);
    }

    private void doOnConnectTimeout() {
        mHandler.post(mConnectTimeoutRunnable);
    }


    /**
     * A partial wake lock that is not reference-counted, so repeated acquire calls in
     * startAutoScan do not stack and one release or timeout frees it.
     */
    private void initWakeLock(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "lookfit:tag");
        mWakeLock.setReferenceCounted(false);
    }

    /**
     * Entry point of the retry loop; every timeout runnable calls it again. It returns early when
     * no device is bound, when the connect state is 1 or 2 (logged as connecting and connected),
     * during a DFU upgrade, or when the stored MAC is empty.
     */
    public void startAutoConnect() {
        LogUtil.e("========startAutoConnect============");

        boolean isBind = (Boolean) SPUtils.get(mContext, "bind_device", false);
        if (!isBind) {
            LogUtil.e(TAG, "the device is unbind");
            return;
        }

        if (BleProfileManager.getInstance().getConnectState() == 1) {
            LogUtil.e(TAG, "the ble device is connecting");
            return;
        }

        if (BleProfileManager.getInstance().getConnectState() == 2) {
            LogUtil.e(TAG, "the ble device is connected");
            return;
        }

        if (isDfuUpgrade) {
            LogUtil.e(TAG, "the ble device is dfu");
            return;
        }

        // With Bluetooth off it checks again in 10 s through mAutoBluetoothEnableRunnable. Once
        // Bluetooth is on, a still-pending check is removed.
        if (!mBluetoothAdapter.isEnabled()) {
            LogUtil.e(TAG, "the bluetooth is not enable");
            mHandler.postDelayed(mAutoBluetoothEnableRunnable, 10000);
            return;
        } else {
            mHandler.removeCallbacks(mAutoBluetoothEnableRunnable);
        }


        //1.获取mac，如果没有mac则不连接
        autoAddress = (String) SPUtils.get(mContext, "mac", "");
        autoName = (String) SPUtils.get(mContext, "deviceName", "");
        if (TextUtils.isEmpty(autoAddress)) {
            LogUtil.e(TAG, "the bluetooth mac is empty");
            return;
        }

        //2.尝试根据mac连接设备
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(autoAddress);
        // A null device falls back to scanning and is counted like any scan attempt.
        if (device == null) {
            LogUtil.e(TAG, "the device is null");
            startAutoScan();
            doAfterAutoScan();
            return;
        }

        // Counter trace: calls 1 to 5 connect directly (autoConnectNumber goes 1 to 5 and the scan
        // count is cleared each time). Calls 6, 7 and 8 scan (autoScanConnectNumber goes 1 to 3).
        // The third scan resets autoConnectNumber to 0, so call 9 connects directly again and
        // clears the scan count.
        if (autoConnectNumber < 5) {//不超过五次时自动连接
            BleProfileManager.getInstance().connectDevice(device);
            // Unless cancelConnectTimeout or cancelAutoConnect runs within 15 s, this alarm
            // disconnects and retries.
            AlarmManagerUtil.setConnectTimeoutAlarm(mContext, 15 * 1000L);
            totalConnectNumber++;
            autoConnectNumber++;
            autoScanConnectNumber = 0;
            LogUtil.e("1.0 autoConnectNumber=" + autoConnectNumber);
            LogUtil.e("1.0 totalConnectNumber=" + totalConnectNumber);
        } else {//超过五次时强制扫描连接
            startAutoScan();
            doAfterAutoScan();
        }

        // Uses equality, not >=, so the event is posted on the third attempt of either kind and
        // not again until resetConnectTimes sets the count back to 0.
        if (totalConnectNumber == 3) {
            //提醒用户蓝牙异常
            MessageEvent messageEvent = new MessageEvent("ble_lost_alarm");
            EventBus.getDefault().post(messageEvent);
        }

    }

    /**
     * 自动扫描连接后的操作
     */
    private void doAfterAutoScan() {
        // Counted even when startAutoScan skipped the scan because of its 10 s throttle.
        totalConnectNumber++;
        autoScanConnectNumber++;
        if (autoScanConnectNumber >= 3) {
            autoConnectNumber = 0;//扫描连接达到三次后，直接连接次数重置
        }

        LogUtil.e("2.0 autoConnectNumber=" + autoConnectNumber);
        LogUtil.e("2.0 autoScanConnectNumber=" + autoScanConnectNumber);
        LogUtil.e("2.0 totalConnectNumber=" + totalConnectNumber);
    }

    /**
     * 重置所有连接计数
     */
    private void resetConnectTimes() {
        totalConnectNumber = 0;
        autoConnectNumber = 0;
        autoScanConnectNumber = 0;
    }

    public void cancelConnectTimeout() {
        // Stops the 15 s connect alarm so it does not disconnect and retry.
        AlarmManagerUtil.cancelConnectTimeoutAlarm(mContext);
    }

    public void cancelConnectingTimeout() {
        AlarmManagerUtil.cancelConnectingTimeoutAlarm(mContext);
    }

    /**
     * 连接后启动定时器防止Connecting卡死
     */
    public void startConnectingTimeout() {
        // When it fires, ConnectingTimeoutRunnable disconnects and calls startAutoConnect.
        AlarmManagerUtil.setConnectingTimeoutAlarm(mContext, 15 * 1000L);
    }

    /**
     * Stops the retry loop: the running scan, queued timeout runnables, all three alarms and the
     * counters.
     */
    public void cancelAutoConnect() {
        if (isScanning) {
            BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
            if (scanner != null && mLeScanCallback != null) {
                scanner.stopScan(mLeScanCallback);
            }
            if (mAutoScanRunnable != null) {
                mHandler.removeCallbacks(mAutoScanRunnable);
            }
            isScanning = false;
        }
        if (mConnectingTimeoutRunnable != null) {
            mHandler.removeCallbacks(mConnectingTimeoutRunnable);
        }
        if (mConnectTimeoutRunnable != null) {
            mHandler.removeCallbacks(mConnectTimeoutRunnable);
        }
        AlarmManagerUtil.cancelScanTimeoutAlarm(mContext);
        AlarmManagerUtil.cancelConnectingTimeoutAlarm(mContext);
        AlarmManagerUtil.cancelConnectTimeoutAlarm(mContext);
        resetConnectTimes();
    }


    /**
     * Disconnects first because startAutoConnect does nothing while the connect state is 1 or 2.
     */
    private class ConnectingTimeoutRunnable implements Runnable {
        @Override
        public void run() {
            LogUtil.e(getClass().getSimpleName(), "connecting time out");
            BleProfileManager.getInstance().disconnectDevice();
            startAutoConnect();
        }
    }

    private class ConnectTimeoutRunnable implements Runnable {
        @Override
        public void run() {
            LogUtil.e(getClass().getSimpleName(), "connect time out");
            BleProfileManager.getInstance().disconnectDevice();
            startAutoConnect();
        }
    }

    /**
     * Re-enters startAutoConnect, which posts this runnable again if Bluetooth is still off.
     */
    private class AutoBluetoothEnableRunnable implements Runnable {
        @Override
        public void run() {
            startAutoConnect();
        }
    }

    /**
     * 启动自动扫描重连(如果一直扫描不到，三十秒后超时)
     */
    private void startAutoScan() {
        // Taken even when the throttle below skips the scan. The timed acquire releases it after
        // one minute at most.
        mWakeLock.acquire(TimeUnit.MINUTES.toMillis(1));
        long scanningInterval = System.currentTimeMillis() - lastScanningTime;
        // Example: a call 6 s after the last scan only logs, while a call after 12 s starts a new
        // scan.
        if (scanningInterval > 10000) {
            lastScanningTime = System.currentTimeMillis();
            BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
            // Stops the previous scan first so the same callback can be registered again.
            if (isScanning && mLeScanCallback != null) {
                scanner.stopScan(mLeScanCallback);
                LogUtil.e("TAG","=========扫描中停止扫描========");
            }

            LogUtil.e("TAG","===========启动扫描连接===============");

            // With a 500 ms report delay, results arrive in batches through onBatchScanResults.
            // Legacy off also admits extended advertisements where the hardware supports them.
            ScanSettings settings = new ScanSettings.Builder()
                    .setLegacy(false)
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setReportDelay(500)
                    .setUseHardwareBatchingIfSupported(false)
                    .build();
            List<ScanFilter> filters = new ArrayList<>();
            // Only advertisers listing this service UUID are reported; valid then narrows them to
            // the stored device.
            ScanFilter filter = new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")).build();
            filters.add(filter);

            scanner.startScan(filters, settings, mLeScanCallback);

            if (mAutoScanRunnable == null) {
                mAutoScanRunnable = new AutoScanRunnable();
            }
            // After 30 s without a match, this alarm runs AutoScanRunnable, which stops the scan
            // and re-enters startAutoConnect.
            AlarmManagerUtil.setScanTimeoutAlarm(mContext, 30 * 1000L);
            isScanning = true;
        } else {
            Log.e(TAG, "两次连接间隔小于10秒:" + scanningInterval / 1000);
        }
    }

    private boolean useNewScanner() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * cancelAutoConnect runs first, clearing the scan, pending timeouts and counters. A fresh 15 s
     * connect timeout then covers this attempt.
     */
    private void doConnectDevice(BluetoothDevice device) {
        if (valid(device)) {
            cancelAutoConnect();
            BleProfileManager.getInstance().connectDevice(device);
            AlarmManagerUtil.setConnectTimeoutAlarm(mContext, 15 * 1000L);
            Log.e(TAG, "开始连接设备:" + device.getAddress());
        }
    }

    private boolean valid(BluetoothDevice device) {
        // Matches on the stored MAC, or on an identical advertised name when the stored name
        // contains S3-. Example: a stored name S3-01 matches a device advertising S3-01 under
        // another address, while a stored name without the prefix matches only by MAC. A null
        // advertised name fails the name test.
        return device != null && (device.getAddress().equals(autoAddress) || (autoName.equals(device.getName()) && autoName.contains(BLE_PRE_NAME)));
    }

    private class AutoScanCallback extends ScanCallback {

        @Override
        public void onScanResult(int callbackType, @NonNull ScanResult result) {
            super.onScanResult(callbackType, result);
            if (result.getDevice() == null) return;
            // Devices that fail valid are only logged.
            if (valid(result.getDevice())) {
                doConnectDevice(result.getDevice());
            }
            Log.e("TAG", "new single scan->" + result.getDevice().getName() + ":" + result.getDevice().getAddress());
        }

        @Override
        public void onBatchScanResults(@NonNull List<ScanResult> results) {
            super.onBatchScanResults(results);
            // Connects at most one device per batch because the loop stops at the first valid one.
            for (ScanResult result : results) {
                BluetoothDevice device = result.getDevice();
                if (valid(device)) {
                    doConnectDevice(device);
                    break;
                }

                Log.e("TAG", "new batch scan ->" + result.getDevice().getName() + "," + result.getDevice().getAddress());
            }

        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            Log.e("TAG", "new scan on failed =" + errorCode);
        }
    }

    private class AutoScanRunnable implements Runnable {

        @Override
        public void run() {
            // On scan timeout this stops the scan and retries. isScanning stays true, so the next
            // startAutoScan calls stopScan again before starting.
            BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
            if (scanner != null && mLeScanCallback != null) {
                scanner.stopScan(mLeScanCallback);
            }
            startAutoConnect();
        }

    }

    public void setDfuUpgrade(boolean dfuUpgrade) {
        // While true, startAutoConnect returns at once, so a DFU upgrade gets no reconnect
        // attempts.
        isDfuUpgrade = dfuUpgrade;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return mBluetoothAdapter;
    }


    public void onDestroy() {
        // Undoes the constructor's setup: queued runnables, the three receivers and the three
        // alarms.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mContext != null) {
            mContext.unregisterReceiver(mScanTimeoutReceiver);
        }
        if (mContext != null) {
            mContext.unregisterReceiver(mConnectTimeoutReceiver);
        }
        if (mContext != null) {
            mContext.unregisterReceiver(mConnectingTimeoutReceiver);
        }
        if (mContext != null) {
            AlarmManagerUtil.cancelScanTimeoutAlarm(mContext);
            AlarmManagerUtil.cancelConnectingTimeoutAlarm(mContext);
            AlarmManagerUtil.cancelConnectTimeoutAlarm(mContext);
        }
    }

    public boolean isExitUpgrade() {
        return isExitUpgrade;
    }

    public void setExitUpgrade(boolean exitUpgrade) {
        isExitUpgrade = exitUpgrade;
    }
}
