/*
 * Holds the item list and count for a RecyclerView. Subclasses create holders in getHolder and
 * must override onBindViewHolder to fill rows, because the version here does nothing.
 * setItemDataList swaps the list and redraws.
 */
package com.midezo.deviceinfo.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T. Subclasses make the holder in getHolder; the holder binds
 * its views with ButterKnife. A null list counts as empty.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BaseViewHolder> {
    protected Context context;
    protected LayoutInflater mInflater;
    protected List<T> mData;

    public BaseAdapter(Context context, List<T> data) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        // The caller's list is stored as is, not copied, so changing it outside changes
        // getItemCount without a redraw.
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract BaseViewHolder getHolder(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getHolder(parent, viewType);
    }

    /**
     * Empty by default; without an override, rows show only what their layout holds.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setItemDataList(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // Redraws every row, because the old and new lists are never compared.
        notifyDataSetChanged();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated view fields of subclass holders to views inside itemView, so
            // subclasses need no findViewById.
            ButterKnife.bind(this, itemView);
        }
    }
}
