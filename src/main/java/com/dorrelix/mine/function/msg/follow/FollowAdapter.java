package com.dorrelix.mine.function.msg.follow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrelix.mine.R;
import com.dorrelix.mine.bean.Msg;
import com.dorrelix.mine.utils.DateUtils;

import java.util.List;

/**
 * Adapter over the caller's list reference. The caller changes that list and then notifies the
 * adapter.
 */
public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.FollowHolder> {

    private boolean mIsSelete = false;
    private boolean mIsShow = false;
    private Context mContext;
    private List<Msg> mDataList;
    public OnItemClickListener mOnItemClickListener = null;

    public FollowAdapter(Context context, List<Msg> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Toggles the selection dot on every row. notifyDataSetChanged rebinds all visible rows.
     */
    public void showDeleteDot(boolean isShow) {
        mIsShow = isShow;
        notifyDataSetChanged();
    }

    @Override
    public FollowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FollowHolder holder;
        // The layout comes from Msg.ltType: 2 is the plain layout, 0 one, 1 start, and any other
        // value end. Every layout needs all the ids FollowHolder binds.
        if (viewType == 2) {
            View fourView = LayoutInflater.from(mContext).inflate(R.layout.module_mine_item_follow, parent, false);
            holder = new FollowHolder(fourView);
        } else if (viewType == 0) {
            View oneView = LayoutInflater.from(mContext).inflate(R.layout.module_mine_item_follow_one, parent, false);
            holder = new FollowHolder(oneView);
        } else if (viewType == 1) {
            View twoView = LayoutInflater.from(mContext).inflate(R.layout.module_mine_item_follow_start, parent, false);
            holder = new FollowHolder(twoView);
        } else {
            View threeView = LayoutInflater.from(mContext).inflate(R.layout.module_mine_item_follow_end, parent, false);
            holder = new FollowHolder(threeView);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).ltType;
    }

    @Override
    public void onBindViewHolder(FollowHolder holder, final int position) {
        Msg followBean = mDataList.get(position);
        // Holders are recycled, so visibility and image are set on every bind. Hiding also resets
        // the image to unselected.
        if (mIsShow) {
            holder.ivSelectDot.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelectDot.setVisibility(View.GONE);
            holder.ivSelectDot.setImageResource(R.drawable.check_box_charge_unselected);
        }
        if (mIsShow) {
            if (followBean.isSelect()) {
                holder.ivSelectDot.setImageResource(R.drawable.check_box_charge_selected);
            } else {
                holder.ivSelectDot.setImageResource(R.drawable.check_box_charge_unselected);
            }
        }
        // Only 0 means unread; any other value hides the dot.
        if (followBean.getRead() == 0) {
            holder.ivMsgUnread.setVisibility(View.VISIBLE);
        } else {
            holder.ivMsgUnread.setVisibility(View.GONE);
        }

        holder.mTvTime.setText(DateUtils.stamp2Time(followBean.getStamp()));
        String title = followBean.getType();
        String msg = followBean.getMsg();
        String msg2 = followBean.getmMsg2();
        // Agree and refuse appear only when attention is 1. Both branches set them so a recycled
        // row doesn't keep stale buttons.
        if (followBean.getAttention() == 1) {
            holder.btnAgree.setVisibility(View.VISIBLE);
            holder.btnRefuse.setVisibility(View.VISIBLE);
        } else {
            holder.btnAgree.setVisibility(View.GONE);
            holder.btnRefuse.setVisibility(View.GONE);
        }
        holder.mTvTitle.setText(title);
        holder.mTvMsg.setText(msg);
        holder.mTvViceMsg.setText(msg2);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class FollowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_msg_unread)
        ImageView ivMsgUnread;
        @BindView(R.id.iv_select_dot)
        ImageView ivSelectDot;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_msg)
        TextView mTvMsg;
        @BindView(R.id.tv_vice_msg)
        TextView mTvViceMsg;
        @BindView(R.id.btn_agree)
        Button btnAgree;
        @BindView(R.id.btn_refuse)
        Button btnRefuse;


        public FollowHolder(View itemView) {
            super(itemView);
            // The fields stay null until bind, so it must run before the listeners below are set.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            btnRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setOnItemClickListener must be called before any click, as the handlers use
                    // the listener without a null check. The position is -1 if the row is removed
                    // before layout.
                    mOnItemClickListener.onCancel(btnAgree, btnRefuse, getAdapterPosition());
                }
            });
            btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onConfirm(btnAgree, btnAgree, getAdapterPosition());
                }
            });
            // Start hidden; onBindViewHolder decides per item.
            btnRefuse.setVisibility(View.GONE);
            btnAgree.setVisibility(View.GONE);
        }


        @Override
        public void onClick(View v) {  //点击条目
            mOnItemClickListener.onClick(itemView, getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onConfirm(View agree, View refuse, int position);

        void onCancel(View agree, View refuse, int position);
    }
}
