/*
 * Shows do-not-disturb periods as swipeable rows. Each row has a time range, a weekday text and an
 * on/off toggle icon drawn from the item's status. The swipe library asks for the row body through
 * onCreateContentView, then builds the holder from the view it passes to onCompatCreateViewHolder.
 * Row clicks and toggle taps only report the current adapter position to listeners. add, delete
 * and setItemDataList change the backing list and send the matching RecyclerView notifications,
 * and a row shows an item's new status only after it is bound again.
 */
package com.midezo.deviceinfo.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.rxretrofit.response.NoDisturbResponse;
import com.midezo.deviceinfo.utils.DateUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class NoDisturbAdapter extends SwipeMenuAdapter<NoDisturbAdapter.NoDisturbHolder> {

    private List<NoDisturbResponse> mData;
    private OnItemClickListener         mOnItemClickListener;
    private OnSwitchChangedListener     mOnSwitchChangedListener;

    public NoDisturbAdapter(List<NoDisturbResponse> data) {
        // A null list becomes an empty one; otherwise the caller's list is kept by reference, so
        // add, delete and setItemDataList change that same list.
        mData = data == null ? new ArrayList<>() : data;
    }

    @Override
    public View onCreateContentView(ViewGroup viewGroup, int i) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.holder_no_disturb, viewGroup, false);
    }

    @Override
    public NoDisturbHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new NoDisturbHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(final NoDisturbHolder holder, int position) {
        final NoDisturbResponse noDisturb = mData.get(position);

        // Start and end are joined with a hyphen, so values "22:00" and "07:00" give
        // "22:00-07:00".
        holder.mTvNoDisturbTime.setText(noDisturb.getStarttime() + "-" + noDisturb.getEndedtime());
        holder.mTvNoDisturbWeek.setText(DateUtils.getFormatWeekWithoutLF(noDisturb.getWeek()));
        // Only status 1 counts as on; any other value shows the off icon.
        boolean checked = 1 == (noDisturb.getStatus()) ;
        holder.mSwitchCompat.setImageResource(checked ? R.mipmap.ic_toggle_on : R.mipmap.ic_toggle_off);

        // The row listener is attached only if one was set before this bind, so a listener set
        // later reaches a row only once that row is bound again.
        if (null != mOnItemClickListener) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time, so
                    // rows shifted by add or delete still report their current index.
                    mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            });
        }
        holder.mSwitchCompat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap changes neither the item's status nor the icon; the listener has to
                // update the data and trigger a rebind for the toggle to move.
                if (null != mOnSwitchChangedListener) {
                    // isOpen is true only when the status is 0, so tapping a row whose status is 1
                    // asks to turn that period off.
                    mOnSwitchChangedListener.onSwitchChanged(holder.getAdapterPosition(), 0 == noDisturb.getStatus());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public void add(int position, NoDisturbResponse item){
        mData.add(position, item);
        notifyItemInserted(position);
    }

    public void delete(int position){
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void setItemDataList(List<NoDisturbResponse> dataList) {
        mData.clear();
        mData.addAll(dataList);
        notifyDataSetChanged();
    }

    public NoDisturbResponse getNoDisturb(int position) {
        return mData.get(position);
    }

    static class NoDisturbHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_no_disturb_time)
        TextView     mTvNoDisturbTime;
        @BindView(R.id.tv_no_disturb_week)
        TextView     mTvNoDisturbWeek;
        @BindView(R.id.switchCompat)
        ImageView mSwitchCompat;

        NoDisturbHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener onSwitchChangedListener) {
        this.mOnSwitchChangedListener = onSwitchChangedListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnSwitchChangedListener {
        void onSwitchChanged(int position, boolean isOpen);
    }
}
