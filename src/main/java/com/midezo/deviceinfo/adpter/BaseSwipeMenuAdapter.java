package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import butterknife.ButterKnife;

/**
 * 列表适配器基类：子类给出条目布局、ViewHolder和数据绑定；ViewHolder创建时用ButterKnife绑定控件。
 */
public abstract class BaseSwipeMenuAdapter<T> extends RecyclerView.Adapter<BaseSwipeMenuAdapter.BaseViewHolder> {
    protected List<T> mData;
    protected LayoutInflater mInflater;
    protected Context context;

    public BaseSwipeMenuAdapter(List<T> data, Context context) {
        this.mData = data;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    protected abstract View createContentView(ViewGroup parent, int viewType);

    protected abstract BaseViewHolder getHolder(View view, int viewType);

    protected abstract void onDataBind(BaseViewHolder holder, int realPosition);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getHolder(createContentView(parent, viewType), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        onDataBind(holder, position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
