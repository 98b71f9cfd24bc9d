/*
 * Shows a list of WiFiInfo entries as rows of SSID text in a RecyclerView and reports the tapped
 * entry through an optional OnWifiItemClick callback. The list is held by reference and replaced
 * as a whole by refreshWifi, which redraws every row. getItemCount treats a null list as empty, so
 * the view shows no rows instead of failing.
 */
package com.midezo.deviceinfo.activity.watch_wifi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.deviceinfo.R;
import com.lk.baselibrary.bean.WiFiInfo;

import java.util.List;

public class WifiAdapter extends RecyclerView.Adapter<WifiAdapter.Holder> {

    /**
     * Optional; while null, row taps do nothing. It is read when a tap happens, so it can be set
     * before or after rows are bound.
     */
    private OnWifiItemClick onWifiItemClick;

    public interface OnWifiItemClick {
        void wifiItemClick(WiFiInfo WiFiInfo);
    }


    private Context context;
    /**
     * Held as given, not copied, so changes made to it elsewhere appear only after a notify call
     * such as refreshWifi.
     */
    private List<WiFiInfo> scanResultList;

    public WifiAdapter(Context context, List<WiFiInfo> scanResultList) {
        this.context = context;
        this.scanResultList = scanResultList;
    }

    public void setOnWifiItemClick(OnWifiItemClick onWifiItemClick) {
        this.onWifiItemClick = onWifiItemClick;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.layout_wifi_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        if (scanResultList == null || scanResultList.isEmpty()) {
            return;
        }
        final WiFiInfo scanResult = scanResultList.get(position);
        // A null entry returns before text or a click handler is set, so a recycled row keeps what
        // its previous binding gave it.
        if (scanResult == null) {
            return;
        }
        holder.tvWifi.setText(scanResult.getSsid());
        // The handler captures this row's WiFiInfo object, so a tap reports the entry bound here
        // rather than looking it up by position when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onWifiItemClick != null) {
                    onWifiItemClick.wifiItemClick(scanResult);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return scanResultList == null ? 0 : scanResultList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_wifi)
        TextView tvWifi;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void refreshWifi(List<WiFiInfo> scanResultList) {
        this.scanResultList = scanResultList;
        // No per-item difference is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }
}
