/*
 * Shows a list of device functions, one row per FunctionBean with its icon and name, and reports a
 * tap as that item's function type string. The list is held by reference: refresh swaps it and
 * redraws every row, while setManaerEntityList swaps it without notifying the RecyclerView. A host
 * registers one OnFunctionItemClickListener, and taps are ignored while none is set.
 */
package com.syronix.iot.watch.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syronix.iot.watch.R;
import com.syronix.iot.watch.devicefunctions.FunctionBean;

import java.util.List;

public class WatchRecyManagerAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Must be non-null whenever the RecyclerView asks for the item count, because getItemCount
     * calls isEmpty on it.
     */
    private List<FunctionBean> manaerEntityList;

    private   WatchRecyManagerAdapter.OnFunctionItemClickListener onFunctionItemClickListener;

    public void setOnFunctionItemClickListener(WatchRecyManagerAdapter.OnFunctionItemClickListener onFunctionItemClickListener) {
        this.onFunctionItemClickListener = onFunctionItemClickListener;
    }

    public WatchRecyManagerAdapter(Context context, List<FunctionBean> manaerEntityList) {
        this.context = context;
        this.manaerEntityList = manaerEntityList;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<FunctionBean> getManaerEntityList() {
        return manaerEntityList;
    }

    public void setManaerEntityList(List<FunctionBean> manaerEntityList) {
        this.manaerEntityList = manaerEntityList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new GHolder(LayoutInflater.from(context).inflate(R.layout.watch_manager_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        GHolder mHolder = (GHolder) viewHolder;
        // The icon is a drawable resource id from getFunIcon, and both target views come from
        // GHolder, which looks them up once per inflated row.
        mHolder.mangetItemIv.setImageResource(manaerEntityList.get(position).getFunIcon());
        mHolder.managetItemTv.setText(manaerEntityList.get(position).getFunName());

        // A new listener is set on every bind, so a recycled row reports the position it was last
        // bound to. The list is read when the tap happens, not when the row is bound.
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onFunctionItemClickListener) {
                    onFunctionItemClickListener.onFunctionItemClick(manaerEntityList.get(position).getFunctionType());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Both branches give the same count, and an empty list yields 0.
        return manaerEntityList.isEmpty() ? 0 : manaerEntityList.size();
    }

    public void refresh(List<FunctionBean> manaerEntityList) {
        this.manaerEntityList = manaerEntityList;
        // Redraws every row, because the adapter is given no finer-grained change.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        // Uses the adapter position itself as the item id.
        return i;
    }

    public interface OnFunctionItemClickListener{
        void onFunctionItemClick(String functionType);
    }

    class GHolder extends RecyclerView.ViewHolder {
        TextView managetItemTv;
        ImageView mangetItemIv;

        public GHolder(View view) {
            super(view);
            managetItemTv = (TextView) view.findViewById(R.id.tv_watch_item);
            mangetItemIv = (ImageView) view.findViewById(R.id.iv_watch_item);
        }
    }
}
