/*
 * Binds the fragment's message list to RecyclerView rows, choosing one of four row layouts from
 * each message's ltType. Each row shows a selection checkbox, an unread dot, a time, a type title
 * and the message text. The fragment owns the list and the click listener; the adapter only reads
 * each message's select and read flags. showDeleteDot switches the checkbox on or off for every
 * row at once.
 */
package com.dorrelix.mine.function.msg;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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

public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.MyViewHolder> {

       private Context mContext;
       /**
        * The same list object the fragment refills, so its changes show after a notify call.
        */
       private List<Msg> mDataList;
       private boolean mIsSelete = false;
       private boolean mIsShow = false;

       public MsgListAdapter(Context context, List<Msg> dataList) {
           mContext = context;
           mDataList = dataList;
       }

       //    设置回调接口
       public interface OnItemClickListener {
           void onClick(View view, int position);
       }

       //    声明回调接口
       public OnItemClickListener mOnItemClickListener = null;

       //    声明方法,用来设置回调接口参数
       public void setOnItemClickListener(OnItemClickListener listener) {
           this.mOnItemClickListener = listener;
       }
       public void showDeleteDot(boolean isShow) {
           mIsShow = isShow;
           // Rebinds every row so each checkbox picks up the new visibility.
           notifyDataSetChanged();
       }

       @Override
       public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
           View view;
           // 0 is a lone row, 1 a group's first row, 2 a middle row, and any other value, such as
           // the 3 that marks a last row, falls to the end layout.
           if(viewType == 2){
               view = LayoutInflater.from(mContext).inflate(R.layout.module_mine_item_msg, parent, false);
               return new MyViewHolder(view);
           }else if(viewType == 0){
               view = LayoutInflater.from(mContext).inflate(R.layout.module_mine_item_msg_one, parent, false);
               return new MyViewHolder(view);
           }else if(viewType == 1){
               view = LayoutInflater.from(mContext).inflate(R.layout.module_mine_item_msg_start, parent, false);
               return new MyViewHolder(view);
           }else {
               view = LayoutInflater.from(mContext).inflate(R.layout.module_mine_item_msg_end, parent, false);
               return new MyViewHolder(view);
           }
       }

    @Override
    public int getItemViewType(int position) {
        // The value set by the fragment's handlerData, used as the view type so each position gets
        // its own layout.
        return mDataList.get(position).ltType;
    }

    @Override
       public void onBindViewHolder(MyViewHolder holder, int position) {
           Msg msg = mDataList.get(position);
           // Hiding the checkbox also resets it to the unselected image; when it is shown, the
           // image follows the message's select flag.
           if (mIsShow) {
               holder.ivSelectDot.setVisibility(View.VISIBLE);
           } else {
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
        // The unread dot shows only while read is 0.
        if (msg.getRead()==0){
            holder.ivMsgUnread.setVisibility(View.VISIBLE);
        }else {
            holder.ivMsgUnread.setVisibility(View.GONE);
        }
        holder.mTvTime.setText(DateUtils.stamp2Time(msg.getStamp().doubleValue()));
        String content = msg.getMsg();
        holder.mTvTitle.setText(msg.getType());
        // Red runs from index 0 up to start+4, the end of the four-character "SOS！"; for "Alert
        // SOS！ now", start is 6 and "Alert SOS！" turns red.
        int start = msg.getMsg().indexOf("SOS！");
        if (start == -1){
            holder.mTvMsg.setText(content);
        }else {
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            spannableString.setSpan(redSpan, 0, (start+4), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.mTvMsg.setText(spannableString);
        }
    }

    @Override
       public int getItemCount() {
           // A null list counts as zero rows.
           return mDataList != null ? mDataList.size() : 0;
       }
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R2.id.tv_time)
        TextView mTvTime;
        @BindView(R2.id.iv_msg_unread)
        ImageView ivMsgUnread;
        @BindView(R2.id.tv_title)
        TextView mTvTitle;
        @BindView(R2.id.tv_msg)
        TextView mTvMsg;
        @BindView(R2.id.select_dot)
        ImageView ivSelectDot;

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);//设置监听器
        }
        //回调
        @Override
        public void onClick(View v) {
            // Needs the listener set before the first click, which the fragment does in init; the
            // position may be -1, which the fragment's range check ignores.
            mOnItemClickListener.onClick(itemView, getAdapterPosition());
        }
    }

}
