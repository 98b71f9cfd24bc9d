/*
 * Displays photos grouped by date. Each RecyclerView row holds a title and a grid, and the grid's
 * GridAdapter draws square thumbnails loaded through Picasso, plus a toggle per photo in selection
 * mode. Selection lives in two places that must agree: the check flag on each PhotoData and the
 * seletePhotos list. Both are changed by setTotalSelection, clearSelected and the toggles. Each
 * grid gets the count of photos in earlier groups as an offset, so a thumbnail tap reports one
 * index across all groups to photoCallback, and toggle changes tell the hosting TakePhotoActivity
 * whether every photo is now chosen.
 */
package com.midezo.deviceinfo.adpter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity;
import com.midezo.deviceinfo.bean.PhotoInfo;
import com.midezo.deviceinfo.customview.PhotoGridView;
import com.midezo.deviceinfo.customview.SquareImageView;
import com.midezo.deviceinfo.rxretrofit.response.PhotoResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {
    private Context ctx;
    private Picasso picasso;
    private LayoutInflater inflater;
    private List<PhotoInfo> datas;
    private boolean isSelect;
    private List<PhotoResponse.PhotoData> seletePhotos;
    private boolean isTotalSelection;
    /**
     * Total photo count supplied through setSelectSize; the toggle handler treats the selection as
     * complete when its size equals this value.
     */
    private int all_item_size;
    private int code;
    private photoCallback callback;
    private boolean mTotalSelection;

    public void setCallback(photoCallback callback) {
        this.callback = callback;
    }

    public PhotoAdapter(Context ctx, List<PhotoInfo> datas, Picasso picasso) {
        this.ctx = ctx;
        this.picasso = picasso;
        this.datas = datas;
        this.inflater = LayoutInflater.from(ctx);
        this.seletePhotos = new ArrayList<>();
        this.code = 0;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(this.inflater.inflate(R.layout.item_gridview, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        holder.tvTitle.setText(this.datas.get(position).getDate());
        List<PhotoResponse.PhotoData> l = this.datas.get(position).getDatas();
        int mString = 0;
        // Sums the sizes of all earlier groups. With groups of 3 and 5 photos, the second row gets
        // offset 3, so its photo at grid position 2 is reported as index 5.
        for (int i = 0; i < holder.getLayoutPosition(); i++) {
            mString += this.datas.get(i).getDatas().size();
        }

        this.gridAdapter = new GridAdapter(this.ctx, l, mString);
        holder.gbGridView.setAdapter(this.gridAdapter);
    }

    /**
     * Refreshes only the grid adapter created by the most recent bind, because each bind replaces
     * the gridAdapter field; other visible grids are not told.
     */
    public void notifyGridAdapter() {
        if (this.gridAdapter != null) {
            this.gridAdapter.notifyDataSetChanged();
        }

    }

    public GridAdapter gridAdapter;

    /**
     * Returns the internal selection list itself, so changes made by the caller carry into later
     * toggling.
     */
    public List<PhotoResponse.PhotoData> getDeleteList() {
        if (this.isTotalSelection && mTotalSelection) {
            this.seletePhotos.clear();
            // Rebuilds the list from the check flags, walking groups and photos in display order.
            for (int i = 0; i < this.datas.size(); i++) {
                List<PhotoResponse.PhotoData> l = this.datas.get(i).getDatas();
                for (int j = 0; j < l.size(); j++) {
                    if (l.get(j).isCheck()) {
                        this.seletePhotos.add(l.get(j));
                    }
                }
            }

        }

        return this.seletePhotos;
    }

    /**
     * Leaves both whole-selection flags as they are, so while mTotalSelection is still on, the
     * next grid bind checks and adds photos again.
     */
    public void clearSelected() {
        setAllChecked(false);
    }

    /**
     * Sets the check flag of every photo in every group and the selection list to match. While
     * mTotalSelection is on, each bind also selects its photo. mTotalSelection is cleared by any
     * manual toggle, which stops getDeleteList from rebuilding.
     */
    public void setTotalSelection(boolean isTotal) {
        this.isTotalSelection = isTotal;
        mTotalSelection = isTotal;
        setAllChecked(isTotal);
    }

    /**
     * The list is emptied first and refilled only when checking, so false leaves it empty and true
     * holds every photo once.
     */
    private void setAllChecked(boolean check) {
        this.seletePhotos.clear();
        for (int i = 0; i < this.datas.size(); i++) {
            List<PhotoResponse.PhotoData> l = this.datas.get(i).getDatas();
            for (int j = 0; j < l.size(); j++) {
                l.get(j).setCheck(check);
                if (check) {
                    this.seletePhotos.add(l.get(j));
                }
            }
        }
    }

    public void setSelectSize(int size) {
        this.all_item_size = size;
    }

    @Override
    public int getItemCount() {
        return this.datas.size();
    }

    public class PhotoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.gb_gridView)
        PhotoGridView gbGridView;

        public PhotoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setSelectStyle(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public class GridAdapter extends BaseAdapter {
        private Context mContext;
        private List<PhotoResponse.PhotoData> mDatas;
        private LayoutInflater mInflater;
        private int index;
        private int index2;

        public GridAdapter(Context context, List<PhotoResponse.PhotoData> datas, int index) {
            this.mContext = context;
            this.mDatas = datas;
            this.mInflater = LayoutInflater.from(context);
            this.index = index;
        }

        @Override
        public int getCount() {
            return this.mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return this.mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GridViewHolder holder;
            // A new cell is a quarter of the screen width less 30 pixels wide, with wrap-content
            // height; on a 1080-pixel-wide screen that is (1080 - 30) / 4 = 262 after integer
            // division. The context must be an Activity for the metrics lookup.
            if (convertView == null) {
                convertView = this.mInflater.inflate(R.layout.item_photo, (ViewGroup) null);
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) this.mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
                int mWidth = dm.widthPixels;
                AbsListView.LayoutParams params = new AbsListView.LayoutParams((mWidth - 30) / 4, -2);
                convertView.setLayoutParams(params);
                holder = new GridViewHolder();
                holder.imageView = (SquareImageView) convertView.findViewById(R.id.item_square_imageview);
                holder.tog = (ToggleButton) convertView.findViewById(R.id.item_square_tog);
                convertView.setTag(holder);
            } else {
                holder = (GridViewHolder) convertView.getTag();
            }

            picasso.load((this.mDatas).get(position).getThumbURL()).into(holder.imageView);
            // Set again on every call because a recycled cell changes position; the tap reports
            // the group offset plus this position.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (callback != null) {
                        callback.show(index + position);
                    }

                }
            });
            if (PhotoAdapter.this.isSelect) {
                holder.tog.setVisibility(View.VISIBLE);
                // Clearing the listener first keeps the setChecked below from firing the previous
                // cell's handler and editing the selection.
                holder.tog.setOnCheckedChangeListener(null);
                // While whole selection is untouched, each bound photo is checked, and contains()
                // keeps rebinds of the same cell from adding a photo twice.
                if (mTotalSelection) {
                    this.mDatas.get(position).setCheck(true);
                    if (!seletePhotos.contains(this.mDatas.get(position))) {
                        seletePhotos.add(this.mDatas.get(position));
                    }
                }

                // The toggle shows the item's own check flag.
                holder.tog.setChecked(this.mDatas.get(position).isCheck());
                // The tag holds the position the handler uses to find the item whose flag it
                // changes.
                holder.tog.setTag(Integer.valueOf(position));

                holder.tog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        boolean isCheck = holder.tog.isChecked();
                        (mDatas.get(((Integer) holder.tog.getTag()).intValue())).setCheck(isCheck);
                        if (isCheck) {
                            seletePhotos.add(mDatas.get(position));
                        } else {
                            seletePhotos.remove(mDatas.get(position));
                        }

                        // The context must be a TakePhotoActivity here. A selection matching
                        // all_item_size, such as 12 of 12, sets the all-chosen text; an empty
                        // selection never does, even when all_item_size is 0. Either branch ends
                        // whole selection after a manual toggle.
                        if (all_item_size == seletePhotos.size() && seletePhotos.size() != 0) {
                            ((TakePhotoActivity) mContext).setChoiceText(true);
                            mTotalSelection = false;
                        } else {
                            ((TakePhotoActivity) mContext).setChoiceText(false);
                            mTotalSelection = false;
                        }

                    }
                });
            } else {
                // Outside selection mode the toggle is hidden, but check flags and the selection
                // list keep their values.
                holder.tog.setVisibility(View.GONE);
            }

            return convertView;
        }

        public class GridViewHolder {
            SquareImageView imageView;
            ToggleButton tog;

            public GridViewHolder() {
            }
        }
    }

    /**
     * Receives the photo index counted across all groups.
     */
    public interface photoCallback {
        void show(int position);
    }
}
