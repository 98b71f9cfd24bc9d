/*
 * Backs a grid whose cells each show one icon and one name, with the selected cell's name in
 * orange and every other name in grey. The constructor keeps the arrays it is given, so a caller
 * can change icons in place and then call notifyDataSetChanged to redraw. setClickPosition stores
 * the selection and triggers that redraw itself.
 */
package com.midezo.deviceinfo.activity.add_contact;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midezo.deviceinfo.R;

/**
 * 关系头像表格：每格一个头像和名称，选中的一格名称高亮。头像数组由 AddContactActivity 直接改写，
 * 之后 notifyDataSetChanged 重画。
 */
public class MyGridViewAdapter extends BaseAdapter {
    private final int[] icons;
    private final String[] names;
    private final Context context;
    /**
     * -1 matches no position, so nothing is highlighted until setClickPosition is called.
     */
    private int clickPosition = -1;

    public MyGridViewAdapter(int[] icons, String[] names, Context context) {
        this.icons = icons;
        this.names = names;
        this.context = context;
    }

    public void setClickPosition(int position) {
        this.clickPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The cell count comes from names alone, so icons must be at least as long or getView
        // throws ArrayIndexOutOfBoundsException.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_grid, parent, false);
        }
        ImageView iv = convertView.findViewById(R.id.iv_grid_icon);
        TextView tv = convertView.findViewById(R.id.tv_grid_name);
        // Icon, text and colour are set on every call because a recycled convertView still carries
        // the previous cell's values.
        iv.setImageResource(icons[position]);
        tv.setText(names[position]);
        tv.setTextColor(position == clickPosition ? Color.parseColor("#FF5E10") : Color.parseColor("#666666"));
        return convertView;
    }
}
