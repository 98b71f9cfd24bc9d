/*
 * Shows the bound anti-lost tag, lets the user find, connect or unbind it, and scans for nearby
 * tags to connect to. A device found by the scan callbacks is posted to mHandler, then added to
 * mData without duplicates, sorted by signal and shown through ScanDeviceAdapter. Connection state
 * comes back as EventBus messages, which update the scan list and redraw the bound-device panel
 * from SharedPreferences values ("bind_device", "mac", "deviceName"). isScanning is shared by
 * doScan, the 30-second timeout message and stopScanning, so that only one scan runs and it is
 * stopped once.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelUuid;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.ble_anti_lost.ble.AutoConnect;
import com.midezo.deviceinfo.activity.ble_anti_lost.ble.BleConstants;
import com.midezo.deviceinfo.activity.ble_anti_lost.ble.BleProfileManager;
import com.midezo.deviceinfo.activity.ble_anti_lost.event.MessageEvent;
import com.midezo.deviceinfo.activity.ble_anti_lost.service.BleService;
import com.midezo.deviceinfo.activity.ble_anti_lost.tool.SPUtils;
import com.midezo.deviceinfo.adpter.ScanDeviceAdapter;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.bean.BluetoothDeviceEx;
import com.lk.baselibrary.utils.PermissionReq;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 蓝牙防丢失/设备扫描
 */
public class BleAntiLostActivity extends BaseActivity implements ScanDeviceAdapter.OnItemClickListener {

    /**
     * These three views make up the bound-device panel. They are shown or hidden together: by
     * initConnectedDevData according to the saved "bind_device" flag, and by doRemoveDev.
     */
    private View mTitleView;
    private View mConnectedDevView;
    private View mOperationView;

    /**
     * True from doScan until the timeout message or stopScanning stops the scan. It is read and
     * written only on the main thread, because scan results reach the list through mHandler.
     */
    private boolean isScanning = false;

    /**
     * Scan results in display order, strongest signal first. The adapter holds this same list, so
     * changes to it show up after notifyDataSetChanged.
     */
    private List<BluetoothDeviceEx> mData = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private ScanDeviceAdapter mScanDeviceAdapter;
    private TextView mEmptyView;
    private ProgressBar mScanProgressBar;

    private TextView mNameTv;
    private TextView mAddressTv;
    private ImageView mBatteryIv;
    private ImageView mRssiIv;
    private TextView mFindBtn;
    private TextView mStopFind;
    private TextView mSettingsTv;
    private TextView mConnectTv;


    private TextView mRemoveBtn;

    /**
     * The EventBus registration here is undone in onDestroy. initView must run before
     * initConnectedDevData, because the latter writes into the views it looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_anti_lost);
        EventBus.getDefault().register(this);
        initView();
        initConnectedDevData();
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.rv_ble_list);
        mScanDeviceAdapter = new ScanDeviceAdapter(this, mData);
        mScanDeviceAdapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mScanDeviceAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mTitleView = findViewById(R.id.view_connected_dev_title);
        mConnectedDevView = findViewById(R.id.view_connected_dev);
        mOperationView = findViewById(R.id.view_operation);
        mEmptyView = findViewById(R.id.tv_no_device);
        mScanProgressBar = findViewById(R.id.pb_scanning);

        mNameTv = findViewById(R.id.adapter_item_scan_name);
        mAddressTv = findViewById(R.id.adapter_item_scan_address);
        mRssiIv = findViewById(R.id.adapter_item_rssi_iv);
        mBatteryIv = findViewById(R.id.adapter_item_battery_iv);
        mSettingsTv = findViewById(R.id.adapter_item_settings);
        mConnectTv = findViewById(R.id.adapter_item_connect);
        // Opens settings for the saved bound MAC, not a scanned device. It passes an empty string
        // when nothing is bound.
        mSettingsTv.setOnClickListener((v)->{
            Intent intentSettings = new Intent(BleAntiLostActivity.this, BleSettingsActivity.class);
            intentSettings.putExtra("BLUETOOTH_DEVICE_MAC",(String)SPUtils.get(BleAntiLostActivity.this, "mac",""));
            startActivity(intentSettings);
        });
        // Signal strength is not shown for the bound device, only in the scan list.
        mRssiIv.setVisibility(View.GONE);

        mFindBtn = findViewById(R.id.btn_send_find);
        mStopFind = findViewById(R.id.btn_stop_find);
        mStopFind.setOnClickListener((v)->{
            doStopFind();
        });
        mRemoveBtn = findViewById(R.id.btn_unbind);
        mFindBtn.setOnClickListener((v)->{
            doFind();
        });
        mRemoveBtn.setOnClickListener((v)->{
            doRemoveDev();
        });
        mConnectTv.setOnClickListener((v)->{
            doConnect();
        });
    }

    /**
     * Clears every saved binding value, disconnects through BleProfileManager and hides the panel.
     * The scan list is left as it is.
     */
    private void doRemoveDev(){
        SPUtils.put(BleAntiLostActivity.this, "bind_device",false);
        SPUtils.put(BleAntiLostActivity.this, "deviceName","");
        SPUtils.put(BleAntiLostActivity.this, "mac","");
        SPUtils.put(BleAntiLostActivity.this, "battery",0);
        BleProfileManager.getInstance().disconnectDevice();
        mOperationView.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        mConnectedDevView.setVisibility(View.GONE);
    }

    /**
     * Does nothing while a device is connected. Otherwise any running auto-connect is cancelled
     * first, so the restart begins from a fresh attempt.
     */
    private void doConnect(){
        if (!BleProfileManager.getInstance().isConnected()) {
            AutoConnect.get().cancelAutoConnect();
            AutoConnect.get().startAutoConnect();
        }
    }

    /**
     * Sends the one-byte value 1 to the connected tag through sendFindDev. doStopFind sends 0
     * through the same call.
     */
    private void doFind(){
        byte[] value = new byte[1];
        value[0] = 1;
        BleProfileManager.getInstance().sendFindDev(value);
    }

    private void doStopFind(){
        byte[] value = new byte[1];
        value[0] = 0;
        BleProfileManager.getInstance().sendFindDev(value);
    }

    /**
     * Rebuilds the panel from saved preferences. It runs at creation and after every EventBus
     * message, so the panel follows connection changes.
     */
    private void initConnectedDevData(){
        Boolean isBind = (boolean)SPUtils.get(BleAntiLostActivity.this, "bind_device",false);

        if(isBind){
            mTitleView.setVisibility(View.VISIBLE);
            mConnectedDevView.setVisibility(View.VISIBLE);
            mOperationView.setVisibility(View.VISIBLE);
            String mac = (String)SPUtils.get(BleAntiLostActivity.this, "mac","");
            String name = (String)SPUtils.get(BleAntiLostActivity.this, "deviceName","");
            if(!TextUtils.isEmpty(mac)){
                mAddressTv.setText(mac);
            }
            if(!TextUtils.isEmpty(name)){
                mNameTv.setText(name);
            }
            // The green connected label is set only here. The red disconnected label is set by the
            // connect-fail event, and the yellow connecting label by the connecting event.
            if(BleProfileManager.getInstance().isConnected()){
                mConnectTv.setTextColor(Color.parseColor("#7CFC00"));
                mConnectTv.setText("连接成功");
            }
        }else{
            mOperationView.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mConnectedDevView.setVisibility(View.GONE);
        }
    }

    /**
     * The service is started on every onStart, not only once at creation.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startBleService();
    }

    private void startBleService() {
        // From Android O on, a background-started service must be started as a foreground service,
        // so startForegroundService is used there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Intent intent = new Intent(this.getApplicationContext(), BleService.class);
            startForegroundService(intent);
        } else {
            startService(new Intent(this.getApplicationContext(), BleService.class));
        }
    }

    @Override
    public int getTitleText() {
        return R.string.ble_anti_lost_title;
    }

    /**
     * Scanning needs location permission. doScan runs only from onGranted, and a denial just shows
     * a toast.
     */
    private void requestPermission(){
        PermissionReq.with(this)
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .result(new PermissionReq.Result() {
                    @Override
                    public void onGranted() {
                        doScan();
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.showLongToast("请先授权使用防丢功能权限");
                    }
                })
                .request();
    }

    /**
     * Entry point for the scan button, taking the clicked View. With Bluetooth off, no scan
     * starts: the user is only prompted to turn it on.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void startScan(View view) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            String manufacturer = Build.MANUFACTURER;
            // On this manufacturer only a toast is shown. Everywhere else a dialog that cannot be
            // dismissed leads to the system Bluetooth settings.
            if ("KONKA".equalsIgnoreCase(manufacturer)) {
                ToastUtil.showLongToast(R.string.please_open_bluetooth);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(BleAntiLostActivity.this);
                builder.setTitle(R.string.string_tip);
                builder.setMessage(R.string.please_open_bluetooth);
                builder.setPositiveButton(R.string.sure, (dialog, which) -> startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS)));
                Dialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } else {
            requestPermission();
        }
    }

    /**
     * Repeated calls during a scan return at once because of isScanning. Auto-connect is cancelled
     * so it does not run alongside the scan. A message 300 is queued for 30000 ms later to end the
     * scan.
     */
    private void doScan() {
        if (isScanning) {
            return;
        }
        LogUtil.e("TAG","=============开始扫描=====================");
        AutoConnect.get().cancelAutoConnect();
        mScanProgressBar.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        isScanning = true;
        BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
        // 设置30秒搜索时间
        mHandler.sendEmptyMessageDelayed(300, 30000);

        // A 500 ms report delay makes the scanner deliver results in batches through
        // onBatchScanResults, not one by one through onScanResult.
        ScanSettings settings = new ScanSettings.Builder()
                .setLegacy(false)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(500L)
                .setUseHardwareBatchingIfSupported(false)
                .build();

        // The filter limits results to advertisers of this service UUID, and the callbacks check
        // it again against BleConstants.UUID_FFE0.
        List<ScanFilter> filters = new ArrayList<>();
        filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")).build());
        scanner.startScan(filters, settings, scanCallback);
    }

    /**
     * This handler is created with the activity on the main thread, so scan callbacks post to it
     * and every list and view change happens there. It uses what 200 for a found device and what
     * 300 for the scan timeout.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // A device already in the list is dropped here, so the list is neither re-sorted
                // nor redrawn for it.
                case 200:
                    BluetoothDeviceEx deviceEx = (BluetoothDeviceEx) msg.obj;
                    if (!addBluetoothDeviceToList(deviceEx)) {
                        break;
                    }
                    // Sorting happens only when a new device arrives. Later reports from a known
                    // device do not change its position or its RSSI.
                    sortDevice();
                    mScanDeviceAdapter.notifyDataSetChanged();
                    mEmptyView.setVisibility(mData.size() == 0 ? View.VISIBLE : View.GONE);
                    LogUtil.e("TAG","=============扫描到设备=====================");
                    LogUtil.e("TAG","=============addr:"+deviceEx.bluetoothDevice.getAddress());
                    LogUtil.e("TAG","=============name:"+deviceEx.bluetoothDevice.getName());
                    break;

                // Reached when 30 s pass without stopScanning. stopScanning removes this message,
                // so the scanner is never stopped twice.
                case 300://扫描时间结束
                    if (isScanning) {
                        BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
                        isScanning = false;
                    }
                    mEmptyView.setVisibility(mData.size() == 0 ? View.VISIBLE : View.GONE);
                    mScanProgressBar.setVisibility(View.GONE);
                    LogUtil.e("TAG","=============扫描结束=====================");
                    break;
            }
        }
    };

    /**
     * Deduplicates by MAC address and keeps the first sighting. It returns true only when the
     * device was appended. For example, a second report for an address already listed leaves mData
     * unchanged and returns false.
     */
    private boolean addBluetoothDeviceToList(BluetoothDeviceEx deviceEx) {
        boolean found = false;
        for (BluetoothDeviceEx deviceExs : mData) {
            if (deviceExs.bluetoothDevice.getAddress().equals(deviceEx.bluetoothDevice.getAddress())) {
                found = true;
                break;
            }
        }
        if (!found) {
            mData.add(deviceEx);
            return true;
        }
        return false;
    }

    /**
     * Sorts by descending RSSI. For rssi -70 and -40 the comparator returns -40 - (-70) = 30, so
     * -40, the stronger signal, comes first.
     */
    private void sortDevice() {
        Collections.sort(mData, (bluetoothDeviceEx, t1) -> t1.rssi - bluetoothDeviceEx.rssi);
    }

    /**
     * Runs off the main thread. It skips results with no scan record or no service UUIDs, and
     * hands each matching device to mHandler as message 200.
     */
    ScanCallback scanCallback  = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, @NonNull ScanResult result) {
            super.onScanResult(callbackType, result);
            ScanRecord scanRecord = result.getScanRecord();
            if (scanRecord == null) {
                return;
            }
            List<ParcelUuid> serviceUuids = scanRecord.getServiceUuids();
            if (serviceUuids == null || serviceUuids.size() <= 0) {
                return;
            }

            // A result is posted at most once, even if it lists the UUID more than once, because
            // the loop breaks on the first match.
            for (ParcelUuid uuid : serviceUuids) {
                if (BleConstants.UUID_FFE0.toString().equals(uuid.toString())) {
                    BluetoothDeviceEx deviceEx = new BluetoothDeviceEx(result.getDevice(), result.getRssi());
                    mHandler.obtainMessage(200, deviceEx).sendToTarget();
                    break;
                }
            }
        }

        // Gets the batched results produced by the nonzero report delay and applies the same
        // checks to each one. Unusable entries are skipped with continue, so one bad entry does
        // not drop the rest of the batch.
        @Override
        public void onBatchScanResults(@NonNull List<ScanResult> results) {
            super.onBatchScanResults(results);
            for (ScanResult result : results) {
                ScanRecord scanRecord = result.getScanRecord();
                if (scanRecord == null) {
                    continue;
                }
                List<ParcelUuid> serviceUuids = scanRecord.getServiceUuids();
                if (serviceUuids == null || serviceUuids.size() <= 0) {
                    continue;
                }
                for (ParcelUuid uuid : serviceUuids) {
                    if (BleConstants.UUID_FFE0.toString().equals(uuid.toString())) {
                        BluetoothDeviceEx deviceEx = new BluetoothDeviceEx(result.getDevice(), result.getRssi());
                        mHandler.obtainMessage(200, deviceEx).sendToTarget();
                        break;
                    }
                }
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    };

    /**
     * Passes the result on to PermissionReq, which invokes the onGranted or onDenied callback set
     * in requestPermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionReq.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Pending handler messages are cleared so a queued timeout or device message does not touch
     * views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopScanning();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Opens settings for the tapped scan result's MAC. The settings screen keys its stored options
     * by this address.
     */
    @Override
    public void onItemSettingsClick(List<BluetoothDeviceEx> datas, int position) {
        BluetoothDeviceEx bluetoothDeviceEx = datas.get(position);
        Intent intentSettings = new Intent(BleAntiLostActivity.this, BleSettingsActivity.class);
        intentSettings.putExtra("BLUETOOTH_DEVICE_MAC", bluetoothDeviceEx.bluetoothDevice.getAddress());
        startActivity(intentSettings);
    }

    /**
     * Ignored while any device is connected. Otherwise auto-connect and scanning are stopped
     * before connecting directly to the tapped device.
     */
    @Override
    public void onItemConnectClick(List<BluetoothDeviceEx> datas, int position) {
        if (BleProfileManager.getInstance().isConnected()) {
            return;
        }
        AutoConnect.get().cancelAutoConnect();
        stopScanning();
        BluetoothDeviceEx bluetoothDeviceEx = datas.get(position);
        BleProfileManager.getInstance().connectDevice(bluetoothDeviceEx.bluetoothDevice);
    }

    /**
     * Besides stopping the scanner, this removes the pending timeout message and updates the empty
     * view and progress bar. It does nothing when no scan is running.
     */
    private void stopScanning() {
        if (isScanning) {
            mHandler.removeMessages(300);
            BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
            isScanning = false;
            mEmptyView.setVisibility(mData.size() == 0 ? View.VISIBLE : View.GONE);
            mScanProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Handles three connection event strings and then always refreshes the bound-device panel. Any
     * other message only causes that refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//ThreadMode可以指定事件处理方法要执行的线程
    public void onEventMessage(MessageEvent event){
        //获取消息
        String msg = event.getMessage();
        // The connected device is taken out of the scan list, since it now appears in the
        // bound-device panel. The break right after remove ends the iteration over mData before it
        // continues past the removal.
        if(msg.equals("connected")){
            for(BluetoothDeviceEx dev:mData){
                if(BleProfileManager.getInstance().getConnectDevice().getAddress().equals(dev.bluetoothDevice.getAddress())){
                    dev.isConnected = true;
                    mData.remove(dev);
                    break;
                }
            }
            mEmptyView.setVisibility(mData.size() == 0 ? View.VISIBLE : View.GONE);
            mScanDeviceAdapter.notifyDataSetChanged();
        }else if(msg.equals("response_connect_fail")){
            // The red label is shown only when the failed device is the saved bound one. A failure
            // of any other device leaves the label unchanged. Exceptions, for example from the
            // cast of the event object, are caught and only logged.
            try {
                BluetoothDevice bluetoothDevice = (BluetoothDevice) event.getObject();
                String mac = (String)SPUtils.get(BleAntiLostActivity.this, "mac","");
                if(bluetoothDevice != null && mac.equals(bluetoothDevice.getAddress())){
                    mConnectTv.setTextColor(Color.parseColor("#FF0000"));
                    mConnectTv.setText("连接断开");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(msg.equals("connecting")){
            // Marks the matching scan row as connecting so the adapter can show it.
            mConnectTv.setTextColor(Color.parseColor("#FFD700"));
            mConnectTv.setText("连接中...");
            for(BluetoothDeviceEx dev:mData){
                if(BleProfileManager.getInstance().getConnectDevice().getAddress().equals(dev.bluetoothDevice.getAddress())){
                    dev.isConnecting = true;
                    break;
                }
            }
            mScanDeviceAdapter.notifyDataSetChanged();
        }
        // Runs for every message, so the panel's visibility and texts are always re-read from
        // preferences.
        initConnectedDevData();
        LogUtil.e("TAG","onEventMessage="+msg);
    }

}
