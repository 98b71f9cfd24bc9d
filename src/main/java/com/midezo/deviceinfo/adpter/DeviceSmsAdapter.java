package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.rxretrofit.response.SmsResponse;
import com.lk.baselibrary.utils.ChatTimeUtil;

import java.util.List;

/**
 * SMS list rows: phone number, formatted time, message text and an unread marker.
 */
public class DeviceSmsAdapter extends BaseSwipeMenuAdapter<SmsResponse.SMS> {

    public DeviceSmsAdapter(List<SmsResponse.SMS> data, Context ctx) {
        super(data, ctx);
    }

    @Override
    protected View createContentView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.item_device_sms, parent, false);
    }

    @Override
    protected BaseViewHolder getHolder(View contentView, int viewType) {
        return new SmsHolder(contentView);
    }

    @Override
    protected void onDataBind(BaseViewHolder baseHolder, int position) {
        SmsHolder holder = (SmsHolder) baseHolder;
        holder.tvSmsPhone.setText(mData.get(position).getPhone());
        // The timestamp is in seconds and is converted to milliseconds, for example 1.5 becomes
        // 1500 ms. getTimestamp() must not be null.
        holder.tvTime.setText(ChatTimeUtil.getNewChatTime((long) (mData.get(position).getTimestamp() * 1000.0)));
        holder.tvContent.setText(mData.get(position).getContent());
        // The marker shows only when read is "0"; any other value, including null, hides it.
        holder.ivReadFlag.setVisibility("0".equals(mData.get(position).getRead()) ? View.VISIBLE : View.GONE);
    }

    public class SmsHolder extends BaseViewHolder {

        @BindView(R.id.tv_device_sms_phone)
        TextView tvSmsPhone;
        @BindView(R.id.tv_device_sms_time)
        AppCompatTextView tvTime;
        @BindView(R.id.tv_device_sms_content)
        AppCompatTextView tvContent;
        @BindView(R.id.tv_read_flag)
        ImageView ivReadFlag;

        public SmsHolder(View view) {
            super(view);
        }
    }
}
