/*
 * Shows voice reminders in a swipe-menu list, one row per VoiceRemindInfo. createContentView and
 * getHolder supply the row view and its holder. onDataBind fills in the time, the weekday
 * repetition text and the label, and styles the label by whether the reminder is on (status 1).
 * Tapping the toggle image changes no data here; it only reports the row position and the
 * requested new state to the registered OnSwitchChangedListener.
 */
package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.utils.DateRepetitionUtil;
import com.lk.baselibrary.dao.VoiceRemindInfo;

import java.util.List;

public class VoiceRemindAdapter extends BaseSwipeMenuAdapter<VoiceRemindInfo> {


    private OnSwitchChangedListener listener;

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        this.listener = listener;
    }

    public VoiceRemindAdapter(List<VoiceRemindInfo> datas, Context context) {
        super(datas, context);
    }

    @Override
    protected View createContentView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.holder_voice_remind, parent, false);
    }

    @Override
    protected BaseViewHolder getHolder(View v, int viewType) {
        return new VoiceRemindHolder(v);
    }

    @Override
    protected void onDataBind(BaseViewHolder holder, final int position) {
        final VoiceRemindHolder holder2 = (VoiceRemindHolder) holder;
        // Status 1 shows the on image; any other status shows the off image.
        holder2.scSwitch.setImageResource(mData.get(position).getStatus() == 1 ? R.mipmap.ic_toggle_on : R.mipmap.ic_toggle_off);
        holder2.scSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the click happens rather than taken from the bind,
                    // so it follows the row if it has moved. The reported state is true only when
                    // the current status is 0, so a reminder with status 0 asks to be turned on
                    // and any other status asks to be turned off.
                    listener.onSwitchChanged(holder.getLayoutPosition(), mData.get(holder.getLayoutPosition()).getStatus() == 0);
                }
            }
        });
        holder2.tvTime.setText(mData.get(position).getTime());

        String setDateString = DateRepetitionUtil.getRepetitionItemByBinary(mData.get(position).getWeek());
        // Replaces the long weekday word with its short form and turns line breaks into spaces, so
        // the repetition text fits on one line.
        setDateString = setDateString.replace("星期", "周").replace("\n", " ");
        holder2.tvFlag.setText(mData.get(position).getText());
        if (mData.get(position).getStatus() == 1) {
            holder2.tvFlag.setTextColor(context.getResources().getColor(R.color.c_FF5E10));
            holder2.tvFlag.setBackgroundResource(R.drawable.bg_remind_flag);
        } else {
            holder2.tvFlag.setTextColor(context.getResources().getColor(R.color.c_A3A3A3));
            holder2.tvFlag.setBackgroundResource(R.drawable.bg_remind_flag_disable);

        }
        holder2.tvRepetition.setText(setDateString);
    }


    public interface OnSwitchChangedListener {
        void onSwitchChanged(int position, boolean isChecked);
    }

    public class VoiceRemindHolder extends BaseViewHolder {

        @BindView(R.id.voice_remind_sc_switch)
        ImageView scSwitch;

        @BindView(R.id.voice_remind_tv_time)
        AppCompatTextView tvTime;

        @BindView(R.id.voice_remind_tv_repetition)
        AppCompatTextView tvRepetition;

        @BindView(R.id.voice_remind_tv_flag)
        AppCompatTextView tvFlag;

        public VoiceRemindHolder(View itemView) {
            super(itemView);
        }
    }
}
