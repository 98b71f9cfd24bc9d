/*
 * Shows a fixed array of names as a RecyclerView list, one inflated row per entry, and reports
 * taps by position through an optional listener. The row count is the array length, and the array
 * is kept as given rather than copied.
 */
package com.dorrelix.location.function.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelix.location.R;

/**
 * 导航App列表（底部弹窗）
 */
public class NavigatorAdapter extends RecyclerView.Adapter<NavigatorAdapter.NavigatorHolder> {
    private final Context mContext;
    private final String[] mNames;
    /**
     * May stay null, in which case taps are ignored; it can be set or replaced at any time because
     * each click reads the field when it happens.
     */
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public NavigatorAdapter(Context context, String[] names) {
        mContext = context;
        mNames = names;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @NonNull
    @Override
    public NavigatorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NavigatorHolder(LayoutInflater.from(mContext).inflate(R.layout.module_location_item_navigator, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NavigatorHolder holder, int position) {
        holder.tvName.setText(mNames[position]);
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                // Asks the holder for its current adapter position instead of using the bound
                // position, so a row that moved since binding reports where it is now.
                mItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNames.length;
    }

    static class NavigatorHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        NavigatorHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_navigator_name);
        }
    }
}
