/*
 * Shows notices in a RecyclerView, choosing each row's layout from the item's ltType, which the
 * fragment sets per day group. Each row shows an unread mark, the time, the title and the body,
 * plus a selection checkbox while delete mode is on. The list given to the constructor is kept by
 * reference, so the owner changes it in place and then calls a notify method. Row clicks go to the
 * registered listener with the row's adapter position.
 */
package com.dorrelix.mine.function.msg.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrelix.mine.R;
import com.dorrelix.mine.R2;
import com.dorrelix.mine.bean.Msg;
import com.dorrelix.mine.utils.DateUtils;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeHolder> {
    private Context mContext;
    private List<Msg> mDataList;

    private boolean mIsSelete = false;
    /**
     * Whether selection checkboxes are shown; changed only through showDeleteDot.
     */
    private boolean mIsShow = false;
    /**
     * Every row click is passed here; the fragment sets it right after building the adapter.
     */
    public OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onClick(View itemView, int position);
    }

    public NoticeAdapter(Context context, List<Msg> msgList) {
        mContext = context;
        mDataList = msgList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * All rows are rebound because every visible checkbox has to appear or disappear.
     */
    public void showDeleteDot(boolean isShow) {
        mIsShow = isShow;
        notifyDataSetChanged();
    }

    @Override
    public NoticeHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // view types: 0 = only item of a day, 1 = first, 2 = middle, 3 = last
        if (viewType == 2){
            // getItemViewType returns ltType, so holders are reused only among rows with the same
            // place in their day; any type other than 0, 1 or 2 gets the end layout.
            View view = LayoutInflater.from(mContext).inflate(R.layout.module_mine_item_notice, parent, false);
            return new NoticeHolder(view);
        }else if (viewType == 0){
            View view = LayoutInflater.from(mContext).inflate(R.layout.module_mine_item_notice_one, parent, false);
            return new NoticeHolder(view);
        }else if (viewType == 1){
            View view = LayoutInflater.from(mContext).inflate(R.layout.module_mine_item_notice_start, parent, false);
            return new NoticeHolder(view);
        }else{
            View view = LayoutInflater.from(mContext).inflate(R.layout.module_mine_item_notice_end, parent, false);
            return new NoticeHolder(view);
        }

    }

    @Override
    public int getItemViewType(int i) {
        return mDataList.get(i).ltType;
    }

    @Override
    public void onBindViewHolder(NoticeHolder holder, int position) {

        Msg msg = mDataList.get(position);

        if (mIsShow) {
            holder.ivSelectDot.setVisibility(View.VISIBLE);
        } else {
            // While hidden, the image is reset to unselected so a reused holder shows no old tick
            // when delete mode is turned on again.
            holder.ivSelectDot.setVisibility(View.GONE);
            holder.ivSelectDot.setImageResource(R.drawable.check_box_charge_unselected);
        }

        if (mIsShow) {
            if (msg.isSelect()) {
                holder.ivSelectDot.setImageResource(R.drawable.check_box_charge_selected);
            } else {
                holder.ivSelectDot.setImageResource(R.drawable.check_box_charge_unselected);
            }
        }

        // A read value of 0 shows the unread mark; any other value hides it.
        if (msg.getRead() == 0) {
            holder.ivMsgUnread.setVisibility(View.VISIBLE);
        } else {
            holder.ivMsgUnread.setVisibility(View.GONE);
        }
        holder.mTvTime.setText(DateUtils.stamp2Time(msg.getStamp().doubleValue()));

        String content = msg.getMsg();
        String type = msg.getType();
        holder.mTvTitle.setText(type);
        holder.mTvMsg.setText(content);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    class NoticeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R2.id.iv_msg_unread)
        ImageView ivMsgUnread;
        @BindView(R2.id.iv_select_dot)
        ImageView ivSelectDot;
        @BindView(R2.id.tv_time)
        TextView mTvTime;
        @BindView(R2.id.tv_title)
        TextView mTvTitle;
        @BindView(R2.id.tv_msg)
        TextView mTvMsg;

        public NoticeHolder(View view) {
            super(view);
            // Views are bound before the click listener is attached, so the fields are set by the
            // time a click arrives.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be negative for a row being removed; the fragment's listener
            // drops out-of-range positions.
            mOnItemClickListener.onClick(itemView, getAdapterPosition());
        }
    }

}
