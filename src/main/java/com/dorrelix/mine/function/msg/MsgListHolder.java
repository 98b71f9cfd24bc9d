/*
 * Binds one message to a BaseHolder row that shows only its time and text, with no title, unread
 * dot or checkbox. The text turns red from its start through the first "SOS！", by the same rule as
 * MsgListAdapter.
 */
package com.dorrelix.mine.function.msg;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrelix.mine.R2;
import com.dorrelix.mine.base.BaseHolder;
import com.dorrelix.mine.bean.Msg;
import com.dorrelix.mine.utils.DateUtils;

class MsgListHolder extends BaseHolder<Msg> {

    @BindView(R2.id.tv_time)
    TextView mTvTime;
    @BindView(R2.id.tv_msg)
    TextView mTvMsg;

    MsgListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Msg msg) {
        mTvTime.setText(DateUtils.stamp2Time(msg.getStamp().doubleValue()));
        String content = msg.getMsg();
        // indexOf gives the offset of "SOS！", and start+4 ends the red span just after its four
        // characters.
        int start = msg.getMsg().indexOf("SOS！");
        if (start == -1){
            mTvMsg.setText(content);
        }else {
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            spannableString.setSpan(redSpan, 0, (start+4), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mTvMsg.setText(spannableString);
        }
    }
}
