/*
 * Runs one BLE link to a peripheral on top of the Nordic BleManager. It scans for advertisers of
 * the FFE0 service, connects, finds the TX, RX, find and link-loss characteristics, and then moves
 * data both ways. SendCommand and ReceiveCommand are both built around mProfileHandler, which
 * writes what-1 buffers to RX, hands what-2 and what-222 packets to the registered listeners, and
 * on what 5 arms the SendDataRunnable timer. Each full reply, failed connection, disconnecting or
 * disconnect event removes that timer again. init() must run before data is exchanged, because it
 * creates these workers and registers the bond receiver.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.util.Log;

import androidx.annotation.NonNull;

import com.midezo.deviceinfo.activity.ble_anti_lost.listener.LookFitManagerListener;
import com.midezo.deviceinfo.activity.ble_anti_lost.listener.LookFitReceiveDataCallback;
import com.midezo.deviceinfo.activity.ble_anti_lost.listener.LookFitScanCallback;
import com.midezo.deviceinfo.activity.ble_anti_lost.listener.LookFitWriteDataCallback;
import com.midezo.deviceinfo.activity.ble_anti_lost.tool.HexUtil;
import com.midezo.deviceinfo.bean.BluetoothDeviceEx;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.callback.BeforeCallback;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.MtuCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.data.DefaultMtuSplitter;
import no.nordicsemi.android.ble.observer.ConnectionObserver;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * Process-wide singleton: every GATT operation below is queued through the BleManager request
 * queue, so calls made from any thread run one after another in enqueue order.
 */
public class BleProfileManager extends BleManager implements IBleProfileManger{
    private static final String TAG = "BleProfileManager";

    /**
     * True only when discovery found both TX and RX and RX reports the write property; it also
     * decides whether the GATT cache is cleared on disconnect.
     */
    private boolean mSupported;

    /**
     * Device-to-phone channel: initialize() routes its notifications into mReceiveCallback.
     */
    private BluetoothGattCharacteristic mTXCharacteristic;
    private BluetoothGattCharacteristic mRXCharacteristic; // 写数据特征
    /**
     * Both optional: each stays null when the device lacks its service, and then sendFindDev or
     * sendLinkLossDev only logs and returns.
     */
    private BluetoothGattCharacteristic mFindCharacteristic;
    private BluetoothGattCharacteristic mLinkLossCharacteristic;

    /**
     * Set by startScanDevice and cleared only by stopScanDevice; while it is true a second start
     * is refused with onAlreadyScan.
     */
    private boolean mIsScanning;

    /**
     * Copy-on-write, so the dispatch loops below keep iterating over a snapshot even if a listener
     * registers or unregisters from inside its own callback.
     */
    private List<LookFitManagerListener> mCallBackList = new CopyOnWriteArrayList<>();

    private BluetoothGatt mGatt;
    private LookFitScanCallback mBleProfileScanCallback;

    private BleSend mBleSend;
    private Context mContext;
    private Handler mHandler;

    /**
     * Only stored and returned for callers; nothing in this class branches on it.
     */
    private int mDeviceType;

    // 发送和接收分帧命令
    private SendCommand mSendCommand;
    private ReceiveCommand mReceiveCommand;

    /**
     * Reply timer: posted with an 8000 ms delay on what 5 and removed when a full reply is
     * assembled or the link fails or drops.
     */
    private SendDataRunnable mSendDataRunnable;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile BleProfileManager mInstance = null;
    public static BleProfileManager getInstance() {
        if (mInstance == null) {
            synchronized (BleProfileManager.class) {
                if (mInstance == null) {
                    // The application context is used so the singleton never holds on to an
                    // Activity.
                    mInstance = new BleProfileManager(MyApplication.getInstance().getApplicationContext());
                }
            }
        }
        return mInstance;
    }


    private BleProfileManager(Context context) {
        super(context);
        mContext = context;
        // Only used when sendDataToDevice has to create a SendCommand before init() has run.
        mHandler = new Handler(Looper.getMainLooper());
        // Connection events from the library reach the listeners through this observer, which also
        // tears down the send and receive state.
        setConnectionObserver(new BleConnectionObserver());
    }

    /**
     * Creates the two worker threads and the timer, and registers the bond receiver; each call
     * creates new workers and registers the receiver again.
     */
    @Override
    public void init() {
        mContext = MyApplication.getInstance().getApplicationContext();
        // 初始化
        mBleSend = new BleSend();
        // 初始化数据发送服务线程
        mSendCommand = new SendCommand(mProfileHandler);
        mSendCommand.start();
        // 初始化数据解析工作线程
        mReceiveCommand = new ReceiveCommand(mProfileHandler);
        mReceiveCommand.start();
        // 初始化定时器
        mSendDataRunnable = new SendDataRunnable(mSendCommand,mReceiveCommand,mProfileHandler);

        // Only bond-state changes are received; a completed pairing leads straight into
        // connectDevice.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        mContext.registerReceiver(boundReceiver, filter);

    }


    /**
     * The library asks for this callback to drive discovery and initialization; a new instance is
     * returned on each call.
     */
    @NonNull
    @Override
    protected BleManagerGattCallback getGattCallback() {
        return new BleGattCallback();
    }

    /**
     * Library log lines are forwarded to LogUtil as well as to the default handling.
     */
    @Override
    public void log(int priority, @NonNull String message) {
        super.log(priority, message);
        LogUtil.d(TAG, message);
    }

    @Override
    public void registerListener(LookFitManagerListener listener) {
        // The contains check keeps duplicates out, so each listener receives each event once.
        if (!mCallBackList.contains(listener)) {
            mCallBackList.add(listener);
        }
    }

    @Override
    public void unregisterListener(LookFitManagerListener listener) {
        mCallBackList.remove(listener);
    }

    @Override
    public BleSend getSendCommand() {
        // Created lazily, so callers get a BleSend even if init() has not run.
        if (mBleSend == null) {
            mBleSend = new BleSend();
        }
        return mBleSend;
    }

    @Override
    public int getConnectState() {
        return getConnectionState();
    }

    @Override
    public void setDeviceType(int type) {
        mDeviceType = type;
    }

    @Override
    public int getDeviceType() {
        return mDeviceType;
    }

    @Override
    public BluetoothDevice getConnectDevice() {
        return getBluetoothDevice();
    }

    @Override
    public void clearSendData() {
        // Cancels both command workers but leaves any posted SendDataRunnable in place.
        if (mSendCommand != null) {
            mSendCommand.cancel();
        }
        if (mReceiveCommand != null) {
            mReceiveCommand.cancel();
        }
    }

    @Override
    public int getMtuSize() {
        return getMtu();
    }

    /**
     * When discovery did not find the required service (mSupported false), this returns true so
     * the cached service table is dropped and the next connection discovers services again instead
     * of reusing it.
     */
    @Override
    protected boolean shouldClearCacheWhenDisconnected() {
        Log.e("TAG","!mSupported ="+!mSupported);
        return !mSupported;
    }

    /**
     * Stops TX notifications, so no further data reaches mReceiveCallback until they are enabled
     * again.
     */
    public void disableNotification(){
        disableNotifications(mTXCharacteristic).enqueue();
    }

    // 监听配对状态，配对完成后连接设备
    private BroadcastReceiver boundReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {

                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A pairing that finishes (BOND_BONDED) connects immediately; BOND_BONDING and
                // BOND_NONE only log.
                switch (device.getBondState()) {
                    case BluetoothDevice.BOND_BONDING:

                        Log.d("BlueToothTestActivity", "正在配对......");

                        break;
                    case BluetoothDevice.BOND_BONDED:

                        Log.d("BlueToothTestActivity", "完成配对");
                        // 连接
                        connectDevice(device);
                        break;
                    case BluetoothDevice.BOND_NONE:

                        Log.d("BlueToothTestActivity", "取消配对");

                    default:
                        break;
                }
            }
        }

    };

    /**
     * The mask stops sign extension: byte 0xA5 (-91) prints as "a5" rather than "ffffffa5".
     * Single-digit values have no leading zero, so 0x05 prints "5".
     */
    private String toHex(byte b) {
        return Integer.toHexString(b & 0xff);
    }

    @Override
    public void startScanDevice(LookFitScanCallback scanCallback) {
        // The running scan keeps its original callback; a second caller is only told a scan is
        // already active.
        if (mIsScanning) {
            LogUtil.d(TAG, "The bluetooth is already scan");
            scanCallback.onAlreadyScan();
            return;
        }
        mBleProfileScanCallback = scanCallback;
        mIsScanning = true;
        // 设置蓝牙扫描模式
        final ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(300)
                .setUseHardwareBatchingIfSupported(false)
                .build();

        // Low-latency mode with a 300 ms report delay makes the scanner deliver results in batches
        // through onBatchScanResults. The empty filter list lets every advertiser through, and the
        // FFE0 check happens in mScanCallback.
        final BluetoothLeScannerCompat scanner =
                BluetoothLeScannerCompat.getScanner();
        // 不设置过滤条件，扫描结果在回调中按服务UUID筛选
        final List<ScanFilter> filters = new ArrayList<>();
        scanner.startScan(filters, settings, mScanCallback);
    }

    @Override
    public void stopScanDevice() {
        // The flag is cleared before stopping, so a new startScanDevice is accepted even if
        // stopScan reports nothing.
        mIsScanning = false;
        BluetoothLeScannerCompat.getScanner().stopScan(mScanCallback);
    }

    /**
     * 建立设备连接
     *
     * @param device 需要连接设备
     */
    @Override
    public void connectDevice(@NonNull final BluetoothDevice device) {
        // Direct connection, not background auto-connect: a failed attempt is retried up to three
        // more times with a 3000 ms pause, and the request has a 15 000 ms timeout. These
        // callbacks only log; listeners learn the outcome through BleConnectionObserver.
        connect(device)
                .retry(3, 3000)
                .timeout(15 * 1000)
                .useAutoConnect(false)
                .before(new BeforeCallback() {
                    @Override
                    public void onRequestStarted(@NonNull final BluetoothDevice device) {
                        LogUtil.d(TAG, "connect before = " + device.getName());
                    }
                })
                .done(new SuccessCallback() {
                    @Override
                    public void onRequestCompleted(@NonNull final BluetoothDevice device) {
                        LogUtil.d(TAG, "connect done = " + device.getName());
                    }
                })
                .fail(new FailCallback() {
                    @Override
                    public void onRequestFailed(@NonNull final BluetoothDevice device, final int status) {
                        LogUtil.d(TAG, "connect fail = " + device.getName());
                    }
                })
                .enqueue();
    }

    /**
     * 断开设备数据通道
     */
    @Override
    public void disconnectDevice() {
        // The callbacks only log; clearing queues and timers is left to onDeviceDisconnecting and
        // onDeviceDisconnected in the observer.
        disconnect()
                .timeout(15 * 1000)
                .before(new BeforeCallback() {
                    @Override
                    public void onRequestStarted(@NonNull final BluetoothDevice device) {
                        LogUtil.d(TAG, "disconnect before = " + device.getName());
                    }
                })
                .done(new SuccessCallback() {
                    @Override
                    public void onRequestCompleted(@NonNull final BluetoothDevice device) {
                        LogUtil.d(TAG, "disconnect before = " + device.getName());
                    }
                })
                .fail(new FailCallback() {
                    @Override
                    public void onRequestFailed(@NonNull final BluetoothDevice device, final int status) {
                        LogUtil.d(TAG, "disconnect before = " + device.getName());
                    }
                })
                .enqueue();
    }

    /**
     * 往设备写数据，加入发送队列
     *
     * @param data 透传数据
     */
    @Override
    public void sendDataToDevice(byte[] data) {
        // A missing RX characteristic is only logged here; the data is still queued and only
        // sendData refuses to write it.
        if (mRXCharacteristic == null) {
            LogUtil.d(TAG, "the bluetooth is not connected");
        }
        // Fallback for calls made before init(): a worker is created and started so addCommand has
        // a running queue.
        if (mSendCommand == null) {
            mSendCommand = new SendCommand(mHandler);
            mSendCommand.start();
        }
        mSendCommand.addCommand(data);
    }


    public void sendFindDev(byte[] data) {
        // Writes go straight to the library queue, skipping SendCommand. DefaultMtuSplitter cuts
        // each write into MTU-3 byte chunks, so 50 bytes at MTU 23 go out as 20, 20 and 10.
        if (mFindCharacteristic == null) {
            LogUtil.d(TAG, "the mFindCharacteristic is null");
            return ;
        }
        writeCharacteristic(mFindCharacteristic, data)
                .with(mWriteCallback)
                .split(new DefaultMtuSplitter())
                .enqueue();
    }

    public void sendLinkLossDev(byte[] data) {
        if (mLinkLossCharacteristic == null) {
            LogUtil.d(TAG, "the mLinkLossCharacteristic is null");
            return ;
        }
        writeCharacteristic(mLinkLossCharacteristic, data)
                .with(mWriteCallback)
                .split(new DefaultMtuSplitter())
                .enqueue();
    }
    /**
     * 该接口面向透传数据发送，实现数据分包发送。
     * @param data 透传数据
     */

    public void sendDataToDeviceData(byte[] data) {
        // Direct RX write that also skips SendCommand and the reply timer; the same splitting as
        // sendFindDev applies.
        if (mRXCharacteristic == null) {
            LogUtil.d(TAG, "the bluetooth is not connected");
            return ;
        }
        writeCharacteristic(mRXCharacteristic, data)
                .with(mWriteCallback)
                .split(new DefaultMtuSplitter())
                .enqueue();
        // The log reads indexes 6 to 10 after the write is queued, so data must hold at least 11
        // bytes. seqId is big-endian over bytes 6 and 7: 0x01, 0x2C gives 300.
        Log.e("S-R-DATA", String.format("sendDataToDeviceData:CMD=%s,KEY=%s,seqId=%d",
                Integer.toHexString(data[8]&0xff),
                Integer.toHexString(data[10]&0xff),
                ((data[6]&0xff)<<8) | (data[7]&0xff)));
    }


    /**
     * 往设备写数据
     *
     * @param data 透传数据
     */
    private void sendData(byte[] data){
        // Target of what-1 messages from mProfileHandler. Once onDeviceDisconnected has cleared
        // RX, queued buffers are dropped here with a log.
        if (mRXCharacteristic == null) {
            LogUtil.d("S-R-DATA", "发送数据 the bluetooth is not connected");
            return ;
        }
        // 利用分帧功能，不再需要应用层自己去区分是否大于MTU的长度
        writeCharacteristic(mRXCharacteristic, data)
                .split(new DefaultMtuSplitter())
                .with(mWriteCallback)
                .split()
                .enqueue();
        // Same 11-byte minimum and seqId layout as in sendDataToDeviceData.
        Log.e("S-R-DATA", String.format("sendData:CMD=%s,KEY=%s,seqId=%d",
                Integer.toHexString(data[8]&0xff),
                Integer.toHexString(data[10]&0xff),
                ((data[6]&0xff)<<8) | (data[7]&0xff)));
    }

    /**
     * 23 is the default BLE ATT MTU. overrideMtu only changes the value the library splits with,
     * giving 20-byte chunks, and sends nothing to the device.
     */
    public void resetDefaultMtu() {
        overrideMtu(23);
    }

    /**
     * Negotiates a larger MTU with the device; the granted value comes back through mMtuCallback,
     * and later splits use it.
     */
    public void changeMtu(int mtu, MtuCallback mMtuCallback) {
        requestMtu(mtu)
                .with(mMtuCallback)
                .enqueue();
    }

    /**
     * Discovery and setup hooks: isRequiredServiceSupported runs after service discovery, and
     * initialize runs only if it returned true.
     */
    private class BleGattCallback extends BleManagerGattCallback {

        @Override
        protected void initialize() {
            // The library runs queued requests in order: first the RX read, then TX notifications.
            // onDeviceReady fires only after all of them have finished.
            super.initialize();
            readCharacteristic(mRXCharacteristic)
                    .with(mWriteCallback)
                    .enqueue();
            // The handler is attached before notifications are enabled, so the first notification
            // cannot arrive with no handler attached.
            setNotificationCallback(mTXCharacteristic)
                    .with(mReceiveCallback);
            enableNotifications(mTXCharacteristic).enqueue();
        }

        @Override
        protected boolean isRequiredServiceSupported(@NonNull final BluetoothGatt gatt) {
            mGatt = gatt;
            boolean writeRequest = false;
            final BluetoothGattService service = gatt.getService(BleConstants.RX_SERVICE_UUID);
            if (service != null) {
                mTXCharacteristic = service.getCharacteristic(BleConstants.TX_CHAR_UUID);
                mRXCharacteristic = service.getCharacteristic(BleConstants.RX_CHAR_UUID);
            }
            if (mRXCharacteristic != null) {
                final int rxProperties = mRXCharacteristic.getProperties();
                // Only the plain write property is checked. RX is then switched to
                // write-without-response, so sends do not wait for device acknowledgements.
                writeRequest = (rxProperties & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0;
                // 写入不需要设备响应
                mRXCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            }

            // Find and link-loss are looked up after this line and do not affect it, so a device
            // without them still connects.
            mSupported = mTXCharacteristic != null && mRXCharacteristic != null && writeRequest;

            // Both optional services expose a characteristic with the same WR_CHAR_UUID; which one
            // is used is decided by the service it was found in.
            final BluetoothGattService findService = gatt.getService(BleConstants.FIND_SERVICE);
            if (findService != null) {
                mFindCharacteristic = findService.getCharacteristic(BleConstants.WR_CHAR_UUID);
            }
            final BluetoothGattService lossService = gatt.getService(BleConstants.LOSS_SERVICE);
            if (lossService != null) {
                mLinkLossCharacteristic = lossService.getCharacteristic(BleConstants.WR_CHAR_UUID);
            }

            // The device must also have a GATT handle. The library continues to initialize() only
            // when this method returns true.
            mSupported &= mGatt != null;


            // Dumps every discovered service, characteristic and descriptor with properties,
            // permissions and cached values; this is diagnostic output only.
            List<BluetoothGattService> services = mGatt.getServices();
            for (BluetoothGattService bluetoothGattService : services) {
                LogUtil.e("====================================================");
                LogUtil.e("Service uuid:" + bluetoothGattService.getUuid());
                List<BluetoothGattCharacteristic> characteristics = bluetoothGattService.getCharacteristics();
                for (BluetoothGattCharacteristic gattCharacteristic : characteristics) {
                    LogUtil.e("  Characteristic uuid:" + gattCharacteristic.getUuid());
                    LogUtil.e("  Characteristic Properties:" + gattCharacteristic.getProperties());
                    LogUtil.e("  Characteristic WriteType:" + gattCharacteristic.getWriteType());
                    LogUtil.e("  Characteristic Permissions:" + gattCharacteristic.getPermissions());
                    LogUtil.e("  Characteristic Value:" + Arrays.toString(gattCharacteristic.getValue()));
                    List<BluetoothGattDescriptor> descriptors = gattCharacteristic.getDescriptors();
                    for (BluetoothGattDescriptor gattDescriptor : descriptors) {
                        LogUtil.e("    Descriptor uuid:" + gattDescriptor.getUuid());
                        LogUtil.e("    Descriptor Permissions:" + gattDescriptor.getPermissions());
                        LogUtil.e("    Descriptor Value:" + Arrays.toString(gattDescriptor.getValue()));
                    }
                }
                LogUtil.e("====================================================");
            }
            // Returning false makes the library skip initialize() and treat the device as
            // unsupported, which disconnects it.
            return mSupported;
        }

        @Override
        protected void onDeviceDisconnected() {
            // Clearing these makes sendData, sendDataToDeviceData and initialize-time setup wait
            // for the next discovery; the find and link-loss references are not cleared here.
            mRXCharacteristic = null;
            mTXCharacteristic = null;
        }

        @Override
        protected void onServerReady(@NonNull BluetoothGattServer server) {
            super.onServerReady(server);
        }
    }

    /**
     * 自定义数据回写回调实现（异步）
     */
    private final LookFitWriteDataCallback mWriteCallback = new LookFitWriteDataCallback() {
        @Override
        public void onInvalidDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {

        }

        @Override
        public void onDataSent(@NonNull final BluetoothDevice device, @NonNull final Data data) {
            super.onDataSent(device, data);

            LogUtil.i(TAG, "onDataSent = " + HexUtil.encodeHexStr(data.getValue()));
        }
    };


    /**
     * 自定义接受数据回调实现
     */
    private final LookFitReceiveDataCallback mReceiveCallback = new LookFitReceiveDataCallback() {

        @Override
        public void onInvalidDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {

            // 无效的数据
            LogUtil.d(TAG, "onInvalidDataReceived = " + data.toString());
        }

        @Override
        public void onDataReceived(@NonNull final BluetoothDevice device, @NonNull final Data data) {
            super.onDataReceived(device, data);

            LogUtil.i(TAG, "onDataReceived = " + HexUtil.encodeHexStr(data.getValue()));

            // 把数据交给接收命令拼装，拼装完成时返回结果
            Object outData = mReceiveCommand.addDataBuffer(data.getValue());
            if (outData != null) {

                // 数据接收完成，清定时器
                if (mSendDataRunnable != null) {
                    // A complete reply arrived, so the pending 8000 ms reply timer must not fire.
                    mProfileHandler.removeCallbacks(mSendDataRunnable);
                }
                // 接受的数据交给发送命令处理
                if (mSendCommand != null) {
                    // The assembled result goes back to the send worker, which handles the rest of
                    // this exchange.
                    mSendCommand.reCancel(true,outData);
                }else{
                    Log.d(TAG,"mSend is null");
                }

            }
        }
    };

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(final int callbackType, @NonNull final ScanResult result) {
            super.onScanResult(callbackType, result);

            ScanRecord mScanRecord = result.getScanRecord();

            if (mScanRecord != null && mScanRecord.getServiceUuids() != null && mScanRecord.getServiceUuids().size() > 0) {
                // Service UUIDs are compared as strings, ignoring case. The loop breaks on the
                // first FFE0 match, so each advertiser is reported at most once per result, with
                // its RSSI wrapped in BluetoothDeviceEx.
                for (ParcelUuid uuid : mScanRecord.getServiceUuids()) {
                    if (BleConstants.UUID_FFE0.toString().equalsIgnoreCase(uuid.toString())) {
                        if (mBleProfileScanCallback != null) mBleProfileScanCallback.onScanDevice(new BluetoothDeviceEx(result.getDevice(), result.getRssi()));
                        break;
                    }
                }
            }
        }

        @Override
        public void onBatchScanResults(@NonNull final List<ScanResult> results) {
            super.onBatchScanResults(results);

            // Same FFE0 check as onScanResult, applied to each result in the batch; results
            // without a scan record or service list are skipped.
            for (ScanResult result : results) {
                ScanRecord mScanRecord = result.getScanRecord();

                if (mScanRecord != null && mScanRecord.getServiceUuids() != null && mScanRecord.getServiceUuids().size() > 0) {
                    for (ParcelUuid uuid : mScanRecord.getServiceUuids()) {
                        if (BleConstants.UUID_FFE0.toString().equalsIgnoreCase(uuid.toString())) {
                            if (mBleProfileScanCallback != null) mBleProfileScanCallback.onScanDevice(new BluetoothDeviceEx(result.getDevice(), result.getRssi()));
                            break;
                        }
                    }
                }
            }
        }

        @Override
        public void onScanFailed(final int errorCode) {
            super.onScanFailed(errorCode);
            if (mBleProfileScanCallback != null) mBleProfileScanCallback.onScanNoSupport();
        }
    };

    /**
     * Every callback walks the listener list; the failing, disconnecting and disconnected paths
     * also cancel both workers and remove the reply timer.
     */
    private class BleConnectionObserver implements ConnectionObserver {

        @Override
        public void onDeviceConnecting(@NonNull BluetoothDevice device) {
            if (mCallBackList.size() > 0) {
                for (LookFitManagerListener listener : mCallBackList) {
                    listener.onConnecting(device);
                }
            }
        }

        @Override
        public void onDeviceConnected(@NonNull BluetoothDevice device) {
            if (mCallBackList.size() > 0) {
                for (LookFitManagerListener listener : mCallBackList) {
                    listener.onConnectSuccess(device);
                }
            }
            Log.e("TAG", "onDeviceConnected address =" + device.getAddress());
        }

        /**
         * Listeners get the same onDisConnect here as on a real disconnect; reason is only logged.
         */
        @Override
        public void onDeviceFailedToConnect(@NonNull BluetoothDevice device, int reason) {
            if (mCallBackList.size() > 0) {
                for (LookFitManagerListener listener : mCallBackList) {
                    listener.onDisConnect(device);
                }
            }
            if (mSendCommand != null) {
                mSendCommand.cancel();
            }
            if (mReceiveCommand != null) {
                mReceiveCommand.cancel();
            }
            // 关闭定时器
            if (mSendDataRunnable != null) {
                mProfileHandler.removeCallbacks(mSendDataRunnable);
            }
            Log.e(TAG, "Connect Fail Reason = " + reason);
        }

        /**
         * Fires after initialize() has finished, with notifications on; listeners can start
         * sending from this point.
         */
        @Override
        public void onDeviceReady(@NonNull BluetoothDevice device) {
            if (mCallBackList.size() > 0) {
                for (LookFitManagerListener listener : mCallBackList) {
                    listener.onDeviceReady(device);
                }
            }
        }

        /**
         * Cleanup starts here, before the link closes, so queued writes are cancelled rather than
         * attempted on a dying connection.
         */
        @Override
        public void onDeviceDisconnecting(@NonNull BluetoothDevice device) {
            if (mCallBackList.size() > 0) {
                for (LookFitManagerListener listener : mCallBackList) {
                    listener.onDisConnecting(device);
                }
            }
            if (mSendCommand != null) {
                mSendCommand.cancel();
            }
            if (mReceiveCommand != null) {
                mReceiveCommand.cancel();
            }
            // 关闭定时器
            if (mSendDataRunnable != null) {
                mProfileHandler.removeCallbacks(mSendDataRunnable);
            }
        }

        /**
         * Repeats the disconnecting cleanup, which also covers drops that arrive without a prior
         * disconnecting event.
         */
        @Override
        public void onDeviceDisconnected(@NonNull BluetoothDevice device, int reason) {
            if (mCallBackList.size() > 0) {
                for (LookFitManagerListener listener : mCallBackList) {
                    listener.onDisConnect(device);
                }
            }
            if (mSendCommand != null) {
                mSendCommand.cancel();
            }
            if (mReceiveCommand != null) {
                mReceiveCommand.cancel();
            }
            // 关闭定时器
            if (mSendDataRunnable != null) {
                mProfileHandler.removeCallbacks(mSendDataRunnable);
            }
        }
    }


    // 获得数据，和发送数据的Handler
    private Handler mProfileHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so listener callbacks and BLE writes started here happen on the
        // main thread. Message codes: 1 send, 2 single packet, 222 several packets, 5 arm the
        // reply timer.
        @Override
        public void handleMessage(@NonNull Message msg) {

            if(msg.what == 1){
                // A what-1 buffer is written through sendData; the OK log only means the write was
                // queued.
                byte[] buf = (byte[]) msg.obj;
                // 把数据发送出去
                sendData(buf);

                LogUtil.d("S-R-DATA", "发送数据===========OK===============");
            }else if(msg.what == 2){

                // 接受装好的数据
                byte[] buf = (byte[]) msg.obj;
                // Listeners get the packet only if any are registered. The log reads indexes 6 to
                // 10, so a packet shorter than 11 bytes throws here after delivery.
                if (mCallBackList.size() > 0) {
                    for (LookFitManagerListener listener : mCallBackList) {
                        listener.onDataWrite(buf);
                    }
                    Log.e("S-R-DATA", String.format("收到完整数据包:CMD=%s,KEY=%s,seqId=%d,data=%s",
                            toHex(buf[8]),
                            toHex(buf[10]),
                            (buf[6]&0xff)<<8 | buf[7]&0xff,
                            HexUtil.encodeHexStr(buf)));

                }

            }else if(msg.what == 222){//收到完整包 多包
                // Unchecked cast: msg.obj must be an ArrayList of byte arrays. All packets are
                // logged, then passed to each listener in one onMultiDataWrite call.
                ArrayList<byte[]> buf = (ArrayList<byte[]>) msg.obj;
                if (mCallBackList.size() > 0) {
                    Log.e("S-R-DATA", "收到完整数据包(多包):"+buf.size());
                    for (byte[] b:buf) {
                        Log.e("S-R-DATA", "收到完整数据包(多包):"+HexUtil.encodeHexStr(b));
                    }
                    for (LookFitManagerListener listener : mCallBackList) {
                        listener.onMultiDataWrite(buf);
                    }
                }
            } else if(msg.what == 5) {
                // 发送异常，重新启动定时器
                if (mSendDataRunnable != null) {
                    // If the timer is already posted, another copy is added; each copy runs 8000
                    // ms after its own what-5 message unless removed first.
                    mProfileHandler.postDelayed(mSendDataRunnable,8000L);
                }
            }
        }
    };

}
