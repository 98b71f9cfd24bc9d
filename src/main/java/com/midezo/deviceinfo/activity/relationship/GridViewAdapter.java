/*
 * Shows one grid cell per drawable id in unclick_map, labelled from name_arr at the same index,
 * and highlights the single cell whose index equals the stored click position. The adapter keeps
 * the caller's arrays by reference, so later writes to them show up on the next redraw.
 * setClickPosition does not refresh the grid, so the caller must call notifyDataSetChanged
 * afterwards. Recycled cells reuse a holder cached in the view tag, so the child views are looked
 * up once per inflated view.
 */
package com.midezo.deviceinfo.activity.relationship;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.midezo.deviceinfo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GridViewAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Its length sets getCount, so name_arr must have at least as many entries.
     */
    private int[] unclick_map;
    private String[] name_arr;
    /**
     * Index of the highlighted cell. It starts at 0, so the first cell is highlighted until
     * setClickPosition is called.
     */
    private int position;

    public GridViewAdapter( int[] unclick_map,String[] name_arr,Context context) {
        this.unclick_map =unclick_map;
        this.name_arr=name_arr;
        this.context=context;
        inflater=LayoutInflater.from(context);
    }
    public void setClickPosition(int position){
        this.position=position;
    }
    @Override
    public int getCount() {
        return this.unclick_map.length;
    }

    @Override
    public Integer getItem(int position) {
        // The item is the drawable resource id itself, which getView passes straight to
        // setImageResource.
        return unclick_map[position];
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // With a null parent, the layout attributes on the item's root element are not
            // resolved against the GridView.
            convertView = inflater.inflate(R.layout.item_gridview_img, null);
        }
        ViewHolder holder = ViewHolder.getHolder(convertView);
        holder.imageView.setImageResource(getItem(position));

        // Both branches set every highlight property, because a recycled view may still carry the
        // highlight of the position it showed before.
        if (this.position == position) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.ThemeOrange2));
            holder.ivSelected.setVisibility(View.VISIBLE);
            holder.flContainer.setBackgroundResource(R.drawable.view_border);
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.c_666666));
            holder.ivSelected.setVisibility(View.GONE);
            holder.flContainer.setBackground(null);
        }
        holder.tvName.setText(name_arr[position]);
        return convertView;
    }

    static class ViewHolder {
        RoundedImageView imageView;
        TextView tvName;
        ImageView ivSelected;
        FrameLayout flContainer;

        public ViewHolder(View v) {
            flContainer = v.findViewById(R.id.fl_container);
            imageView = v.findViewById(R.id.gv_item);
            ivSelected = v.findViewById(R.id.iv_item_selected);
            tvName = v.findViewById(R.id.tv_item_name);

        }

        /**
         * The first call for a view builds the holder and stores it in the tag, and later calls
         * reuse it. This relies on nothing else writing that view's tag.
         */
        public static ViewHolder getHolder(View v) {
            ViewHolder holder = (ViewHolder) v.getTag();
            if (holder == null) {
                holder = new ViewHolder(v);
                v.setTag(holder);
            }
            return holder;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the arrays change.
        return position;
    }

}
