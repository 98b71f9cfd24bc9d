/*
 * Shows AppUseTime entries as swipe-menu rows of time and week text, and reports row taps with the
 * holder's current adapter position. The adapter keeps a mutable list. add and delete change it
 * and notify per item, so rows animate. setItemDataList empties the list and copies new entries
 * in.
 */
package com.midezo.deviceinfo.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.bean.AppUseTime;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppUseTimeAdapter extends SwipeMenuAdapter<AppUseTimeAdapter.AppUseTimeHolder> {

    private List<AppUseTime> mData;
    private OnItemClickListener mOnItemClickListener;

    public AppUseTimeAdapter(List<AppUseTime> data) {
        // A null argument becomes an empty list, so getItemCount and add still work. A non-null
        // list is kept as given, so its owner also sees changes made by add, delete and
        // setItemDataList.
        this.mData = data == null ? new ArrayList<>() : data;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_use_time, parent, false);
    }

    @Override
    public AppUseTimeHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new AppUseTimeHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(AppUseTimeHolder holder, int position) {
        AppUseTime appUseTime = mData.get(position);
        holder.mTvTime.setText(appUseTime.getTime());
        holder.mTvWeek.setText(appUseTime.getWeek());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at tap time, so it stays right after add or delete has
                    // shifted rows.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * position may be 0 to size inclusive; the list throws outside that range.
     */
    public void add(int position, AppUseTime appUseTime) {
        mData.add(position, appUseTime);
        notifyItemInserted(position);
    }

    /**
     * Valid positions are 0 to size - 1.
     */
    public void delete(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void setItemDataList(List<AppUseTime> list) {
        // The list is cleared before copying, so passing this adapter's own list object leaves it
        // empty. list must not be null, because addAll rejects null.
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public AppUseTime getAppUseTime(int position) {
        return mData.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    static class AppUseTimeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_app_use_time)
        TextView mTvTime;
        @BindView(R.id.tv_app_use_week)
        TextView mTvWeek;

        AppUseTimeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
