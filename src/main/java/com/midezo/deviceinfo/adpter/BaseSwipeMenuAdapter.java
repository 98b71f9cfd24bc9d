package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe-menu adapter over a list of T: subclasses give the row view (createContentView), its
 * holder (getHolder) and fill it (onDataBind). The holder binds its views with ButterKnife.
 */
public abstract class BaseSwipeMenuAdapter<T> extends SwipeMenuAdapter<BaseSwipeMenuAdapter.BaseViewHolder> {
    protected List<T> mData;
    protected LayoutInflater mInflater;
    protected Context context;

    public BaseSwipeMenuAdapter(List<T> data, Context context) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    protected abstract View createContentView(ViewGroup parent, int viewType);

    protected abstract BaseViewHolder getHolder(View contentView, int viewType);

    protected abstract void onDataBind(BaseViewHolder holder, int position);

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return createContentView(parent, viewType);
    }

    @Override
    public BaseViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return getHolder(realContentView, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onDataBind(holder, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Removes the row at position from the list and from the view.
     */
    public void delete(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
