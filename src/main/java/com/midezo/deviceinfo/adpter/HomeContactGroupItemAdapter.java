/*
 * Shows a list of HomeContactInfo entries in a RecyclerView and reports taps and long presses to
 * listeners set by the screen. The list reference is kept as given, not copied. refresh swaps that
 * reference and redraws every row. A null list shows zero rows.
 */
package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.contact.HomeContactActivity;
import com.lk.baselibrary.dao.HomeContactInfo;

import java.util.List;

/**
 * 亲情号列表：每行显示快捷键序号（address_book_riv_head，HomeContactActivity 读它的文字）、名称和号码。
 */
public class HomeContactGroupItemAdapter extends RecyclerView.Adapter<HomeContactGroupItemAdapter.Holder> {
    private List<HomeContactInfo> mData;
    private final Context context;
    /**
     * Either listener may be null. Each is read at click time, so setting it after rows are bound
     * still works.
     */
    private HomeContactActivity.onItemClickListener onItemClickListener;
    private HomeContactActivity.onItemLongClickListener onItemLongClickListener;

    public HomeContactGroupItemAdapter(List<HomeContactInfo> data, Context context) {
        this.mData = data;
        this.context = context;
    }

    public void refresh(List<HomeContactInfo> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(HomeContactActivity.onItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemlongClickListener(HomeContactActivity.onItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_home_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // Expects position to be inside mData; binding only runs for positions below getItemCount.
        HomeContactInfo info = mData.get(position);
        holder.tvNumber.setText(info.getNumber());
        holder.tvName.setText(info.getName());
        holder.tvPhone.setText(info.getPhone());
        // The position is read from the holder when tapped rather than captured here, so it
        // follows rows that moved after binding.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick((RecyclerView) holder.itemView.getParent(), v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick((RecyclerView) holder.itemView.getParent(), v, holder.getAdapterPosition());
            }
            // Returning true consumes the long press even with no listener set, so no click
            // follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // Guards a null list coming from either the constructor or refresh.
        return mData == null ? 0 : mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvNumber;
        final TextView tvName;
        final TextView tvPhone;

        Holder(View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.address_book_riv_head);
            tvName = itemView.findViewById(R.id.address_book_tv_name);
            tvPhone = itemView.findViewById(R.id.address_book_tv_phone_number);
        }
    }
}
