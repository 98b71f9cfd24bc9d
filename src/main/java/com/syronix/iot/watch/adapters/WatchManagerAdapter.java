/*
 * Backs a ListView of watch management entries, one row per ManaerEntity, each with an icon and a
 * name. getView reuses a convertView when one is offered, keeping its two child views in a GHolder
 * stored as the view's tag. Otherwise it inflates the row layout against the parent without
 * attaching it. The list can be swapped through its setter.
 */
package com.syronix.iot.watch.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syronix.iot.watch.R;
import com.syronix.iot.watch.bean.ManaerEntity;

import java.util.List;

public class WatchManagerAdapter extends BaseAdapter {
    private Context context;
    private List<ManaerEntity> manaerEntityList;

    public WatchManagerAdapter(Context context, List<ManaerEntity> manaerEntityList) {
        this.context = context;
        this.manaerEntityList = manaerEntityList;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<ManaerEntity> getManaerEntityList() {
        return manaerEntityList;
    }

    /**
     * Replaces the list without notifying, so the ListView picks it up only after
     * notifyDataSetChanged or another redraw.
     */
    public void setManaerEntityList(List<ManaerEntity> manaerEntityList) {
        this.manaerEntityList = manaerEntityList;
    }

    @Override
    public int getCount() {
        return manaerEntityList.isEmpty() ? 0 : manaerEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return manaerEntityList.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GHolder gHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.watch_manager_item_layout, parent, false);
            gHolder = new GHolder();

            gHolder.managetItemTv = (TextView) convertView.findViewById(R.id.tv_watch_item);
            gHolder.mangetItemIv = (ImageView) convertView.findViewById(R.id.iv_watch_item);
            convertView.setTag(gHolder);
        } else {
            gHolder = (GHolder) convertView.getTag();
        }
        // Both views are set on every call, so a reused row shows no data from its previous
        // position.
        gHolder.mangetItemIv.setImageResource(manaerEntityList.get(position).getManagerIcon());
        gHolder.managetItemTv.setText(manaerEntityList.get(position).getManagerName());
        return convertView;
    }


    class GHolder {
        TextView managetItemTv;
        ImageView mangetItemIv;
    }


}
