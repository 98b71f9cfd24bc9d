/*
 * Lists scanned Bluetooth devices with name, address, a signal-strength icon and a connect label,
 * and passes settings and connect taps to one listener. The label comes from each item's
 * isConnected and isConnecting flags, so a caller changes those flags and rebinds the row to
 * update it.
 */
package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.bean.BluetoothDeviceEx;

import java.util.List;

public class ScanDeviceAdapter extends RecyclerView.Adapter<ScanDeviceAdapter.ViewHolder> {

    private Context mContext;
    private List<BluetoothDeviceEx> mList;
    private OnItemClickListener         mListener;

    public ScanDeviceAdapter(Context context, List<BluetoothDeviceEx> list) {
        this.mContext = context;
        this.mList = list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_scan_device, parent, false);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // A device with no name or an empty name gets a fixed placeholder label.
        holder.mNameTv.setText(TextUtils.isEmpty(mList.get(position).bluetoothDevice.getName()) ? "未知" :
                mList.get(position).bluetoothDevice.getName());
        // The default label is written first so a recycled row never keeps another device's state;
        // the flag checks below may replace it.
        holder.mConnectTv.setText("连接");
        holder.mAddressTv.setText(mList.get(position).bluetoothDevice.getAddress());
        holder.mRssiIv.setImageResource(getRssi(mList.get(position).rssi));
        //点击事件
        holder.mSettingsTv.setOnClickListener(v -> {
            // The listener is looked up at tap time, but both handlers receive the whole list and
            // the position captured at bind time, which is stale if the list changes without a
            // rebind.
            if (mListener != null) {
                mListener.onItemSettingsClick(mList, position);
            }
        });
        holder.mConnectTv.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemConnectClick(mList, position);
            }
        });
        //连接成功
        if (mList.get(position).isConnected) {
            holder.mConnectTv.setText("连接成功");
        }
        //连接中
        if (mList.get(position).isConnecting) {
            // This check runs after the connected one, so an item with both flags set shows the
            // connecting text.
            holder.mConnectTv.setText("连接中...");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mNameTv;
        private TextView mAddressTv;
        private ImageView mRssiIv;
        private ImageView mBatteryIv;
        private TextView mSettingsTv;
        private TextView mConnectTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.adapter_item_scan_name);
            mAddressTv = itemView.findViewById(R.id.adapter_item_scan_address);
            mRssiIv = itemView.findViewById(R.id.adapter_item_rssi_iv);
            mBatteryIv = itemView.findViewById(R.id.adapter_item_battery_iv);
            mSettingsTv = itemView.findViewById(R.id.adapter_item_settings);
            mConnectTv = itemView.findViewById(R.id.adapter_item_connect);
        }
    }

    /**
     * Maps the signal value to one of four icons using strict comparisons: -55 gives rssi4, -65
     * gives rssi3, -75 gives rssi2, and -80 or anything lower gives rssi1.
     */
    private int getRssi(int rssi) {
        int id = R.mipmap.rssi1;
        if (rssi > -60) {
            id = R.mipmap.rssi4;
        } else if (rssi > -70) {
            id = R.mipmap.rssi3;
        } else if (rssi > -80) {
            id = R.mipmap.rssi2;
        }
        return id;
    }

    public interface OnItemClickListener {
        void onItemSettingsClick(List<BluetoothDeviceEx> deviceExList, int position);

        void onItemConnectClick(List<BluetoothDeviceEx> deviceExList, int position);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mListener = l;
    }
}
