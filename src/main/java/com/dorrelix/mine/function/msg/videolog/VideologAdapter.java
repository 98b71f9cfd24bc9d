/*
 * Shows video log `Msg` entries in a RecyclerView, picking one of four row layouts from each
 * item's `ltType`. A delete mode, switched by `showDeleteDot`, shows a check box on every row that
 * reflects each item's selection flag. Row clicks are passed to the registered listener along with
 * the adapter position.
 */
package com.dorrelix.mine.function.msg.videolog;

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

/**
 * @Description: 视频日志消息适配器
 */

public class VideologAdapter extends RecyclerView.Adapter<VideologAdapter.NoticeHolder> {

    private Context mContext;
    /**
     * Holds the caller's list by reference; changes to it appear after a notify call.
     */
    private List<Msg> mDataList;

    private boolean mIsSelete = false;

    /**
     * When true, every row shows the check box, drawn from `data.isSelect()`.
     */
    private boolean mIsShow = false;//数据删除标签
    public VideologAdapter(Context context, List<Msg> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    public OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    /**
     * Rebinds all rows, because the check box visibility depends on this flag in
     * `onBindViewHolder`.
     */
    public void showDeleteDot(boolean show){
        this.mIsShow = show;

        notifyDataSetChanged();
    }

    @Override
    public VideologAdapter.NoticeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideologAdapter.NoticeHolder holder = null;
        // Maps view type 2 to the notice layout, 0 to the "one" layout and 1 to the "start"
        // layout; any other value uses the "end" layout.
        if(viewType == 2 ){
            View item = LayoutInflater.from(mContext).inflate(R.layout.module_mine_item_notice, parent, false);
            holder =  new VideologAdapter.NoticeHolder(item);
        }else if(viewType == 0){
            View item = LayoutInflater.from(mContext).inflate(R.layout.module_mine_item_notice_one, parent, false);
            holder =  new VideologAdapter.NoticeHolder(item);
        }else if(viewType == 1){
            View item = LayoutInflater.from(mContext).inflate(R.layout.module_mine_item_notice_start, parent, false);
            holder =  new VideologAdapter.NoticeHolder(item);
        }else {
            View item = LayoutInflater.from(mContext).inflate(R.layout.module_mine_item_notice_end, parent, false);
            holder =  new VideologAdapter.NoticeHolder(item);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here is what `onCreateViewHolder` switches on.
        return mDataList.get(position).ltType;
    }


    @Override
    public void onBindViewHolder(final VideologAdapter.NoticeHolder holder, final int position) {

        Msg data = mDataList.get(position);

        // Resets the image when the box is hidden, so a recycled row does not keep a selected
        // state.
        if(mIsShow){
            holder.ivSelectDot.setVisibility(View.VISIBLE);
        }else {
            holder.ivSelectDot.setVisibility(View.GONE);
            holder.ivSelectDot.setImageResource(R.drawable.check_box_charge_unselected);
        }


        if(mIsShow){
            if(data.isSelect()){
                holder.ivSelectDot.setImageResource(R.drawable.check_box_charge_selected);

            }else {
                holder.ivSelectDot.setImageResource(R.drawable.check_box_charge_unselected);

            }
        }

        holder.mTvTime.setText(DateUtils.stamp2Time(data.getStamp().doubleValue()));

        String msg = data.getMsg();
        // The row title comes from the message's type field.
        String title = data.getType();


        holder.mTvTitle.setText(title);
        holder.mTvMsg.setText(msg);

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    /**
     * ButterKnife binds the views by their R2 ids, and the whole row is clickable.
     */
    class NoticeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R2.id.iv_select_dot)
        ImageView ivSelectDot;

        @BindView(R2.id.iv_msg_unread)
        ImageView ivMsgUnread;

        @BindView(R2.id.tv_title)
        TextView mTvTitle;

        @BindView(R2.id.tv_time)
        TextView mTvTime;

        @BindView(R2.id.tv_msg)
        TextView mTvMsg;

        public NoticeHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the position at click time, so it indexes into the current list.
            mOnItemClickListener.onClick(itemView, getAdapterPosition());
        }
    }


    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
