/*
 * Row holder that looks up the address, time and stay-duration text views once, so binding code
 * can set them without repeated findViewById calls; the fields are public for adapters in other
 * packages.
 */
package com.dorrelix.location.function.track;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelix.location.R;

/**
 * 轨迹列表的一行：地址、时间、停留时长
 */
public class BaseLocusHolder extends RecyclerView.ViewHolder {
    public TextView tvLocusAddress;
    public TextView tvTime;
    public TextView tvremainTime;

    public BaseLocusHolder(View itemView) {
        super(itemView);
        tvLocusAddress = itemView.findViewById(R.id.tv_locus_address);
        tvTime = itemView.findViewById(R.id.tv_locus_time);
        tvremainTime = itemView.findViewById(R.id.tv_locus_remain_time);
    }
}
