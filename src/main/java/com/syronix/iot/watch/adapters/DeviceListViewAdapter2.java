/*
 * RecyclerView adapter that shows one card per DeviceInfo from the caller's list, using the same
 * item_home_device layout as the banner adapter. onCreateViewHolder inflates a card and
 * DeviceViewHolder binds its views through ButterKnife. onBindViewHolder fills the avatar, battery
 * icon, nickname and percentage, then routes five click targets to the listener from
 * setOnItemClickListener with the row position. Avatars load through the Picasso instance shared
 * with DeviceListViewAdapter.
 */
package com.syronix.iot.watch.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lk.baselibrary.dao.DeviceInfo;
import com.squareup.picasso.Picasso;
import com.syronix.iot.watch.R;

import java.util.List;

public class DeviceListViewAdapter2 extends RecyclerView.Adapter<DeviceListViewAdapter2.DeviceViewHolder> {

    private Context mContext;
    private List<DeviceInfo> mData;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Five battery icons from lowest to highest; getBatteryLevel picks one by index.
     */
    private int[] electrics = {R.drawable.icon_battery_0, R.drawable.icon_battery_1, R.drawable.icon_battery_2,
        R.drawable.icon_battery_3, R.drawable.icon_battery_4};
    private final Picasso picasso;

    public DeviceListViewAdapter2(Context context, List<DeviceInfo> data) {
        this.mContext = context;
        // The list is kept by reference, so later changes to it appear only after the caller
        // notifies the adapter.
        this.mData = data;
        picasso = DeviceListViewAdapter.picasso;
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself; passing parent
        // still lets the layout root's parameters apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_device, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        DeviceInfo deviceInfo = mData.get(position);
        // Same avatar rule as the banner adapter: an empty URL or one ending in default.jpg shows
        // ic_kid_head without a network request.
        if (!TextUtils.isEmpty(deviceInfo.getAvator()) && !deviceInfo.getAvator().endsWith("default.jpg")) {
            picasso.load(deviceInfo.getAvator()).placeholder(R.drawable.ic_kid_head).error(R.drawable.ic_kid_head)
                .fit().into(holder.headerIv);
        } else {
            holder.headerIv.setImageResource(R.drawable.ic_kid_head);
        }

        holder.ivBattery.setImageResource(getBatteryLevel(deviceInfo.battery));

        holder.tvNick.setText(deviceInfo.getName());
        holder.tvBattery.setText(deviceInfo.battery + "%");

        // position is captured at bind time, and the listeners are replaced on each bind of a
        // recycled holder so clicks report the row now shown; the field is read on click, so a
        // listener set later is still reached.
        holder.itemView.setOnClickListener((View v) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(v, position);
            }
        });
        holder.tvFun1.setOnClickListener((View v) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClickFun1(v, position);
            }
        });
        holder.tvFun2.setOnClickListener((View v) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClickFun2(v, position);
            }
        });
        holder.tvFun3.setOnClickListener((View v) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClickFun3(v, position);
            }
        });
        // This interface's onClickFun4 takes no support flag, unlike the banner adapter's version.
        holder.tvFun4.setOnClickListener((View v) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClickFun4(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Checked from the top: exactly 100 gives index 4, 76 to 99 gives 3, 51 to 75 gives 2, 1 to 50
     * gives 1, and 0 or below gives 0. Values over 100 are not equal to 100 but pass the > 75
     * test, so 101 returns electrics[3]. For example, 60 fails the first two tests and passes >
     * 50, returning electrics[2].
     */
    private int getBatteryLevel(int battery) {
        if (battery == 100) {
            return electrics[4];
        }
        if (battery > 75) {
            return electrics[3];
        }
        if (battery > 50) {
            return electrics[2];
        }
        if (battery > 0) {
            return electrics[1];
        }
        return electrics[0];
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_child_header)
        ImageView headerIv;
        @BindView(R.id.iv_remain_battery)
        ImageView ivBattery;
        @BindView(R.id.tv_nickname)
        TextView tvNick;
        @BindView(R.id.tv_remain_battery)
        TextView tvBattery;
        @BindView(R.id.tv_fun_1)
        TextView tvFun1;
        @BindView(R.id.tv_fun_2)
        TextView tvFun2;
        @BindView(R.id.tv_fun_3)
        TextView tvFun3;
        @BindView(R.id.tv_fun_4)
        TextView tvFun4;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Card callbacks: onClick for the whole card and onClickFun1 to onClickFun4 for the four
     * buttons, each given the clicked view and the row position.
     */
    public interface OnItemClickListener {
        //整个条目点击
        void onClick(View v, int position);

        void onClickFun1(View v, int position);

        void onClickFun2(View v, int position);

        void onClickFun3(View v, int position);

        void onClickFun4(View v, int position);
    }
}
