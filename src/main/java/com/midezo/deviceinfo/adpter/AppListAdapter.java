/*
 * Binds AppInfo entries into swipe-menu rows that show a switch, a name, a duration and a usage
 * period, using BaseSwipeMenuAdapter's data list and inflater. The base class gets a row's content
 * from createContentView and its holder from getHolder, then calls onDataBind for each position.
 * Switch flips made by the user and row taps are reported through two optional listeners, using
 * the holder's current position.
 */
package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.bean.AppInfo;

import java.util.List;

public class AppListAdapter extends BaseSwipeMenuAdapter<AppInfo> {

    private OnSwitchChangedListener listener;
    private OnItemClickListener mOnItemClickListener;

    public AppListAdapter(List<AppInfo> mData, Context mContext) {
        super(mData,mContext);
    }

    @Override
    protected View createContentView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.item_app_control_view, parent, false);
    }

    @Override
    protected BaseViewHolder getHolder(View realContentView, int viewType) {
        return new AppInfoHolder(realContentView);
    }

    @Override
    protected void onDataBind(BaseViewHolder holder, int position) {
        AppInfoHolder appInfoHolder = (AppInfoHolder) holder;
        // The switch is checked only when status equals 1.
        appInfoHolder.scSwitch.setChecked(mData.get(position).getStatus() == 1);
        // setChecked above can fire a listener left over from an earlier binding. The isPressed
        // check stops such changes made in code from being reported, so only touches reach the
        // callback.
        appInfoHolder.scSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (listener != null && buttonView.isPressed()) {
                // The position is read when the switch changes, so it follows rows that have moved
                // since binding.
                listener.onSwitchChanged(holder.getLayoutPosition(), isChecked);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        appInfoHolder.tvName.setText(mData.get(position).getName());
        // String concatenation turns the duration into text, whatever its type.
        appInfoHolder.tvTime.setText(mData.get(position).getDuration() + "");
        // An empty or null use time shows a fixed placeholder label instead.
        appInfoHolder.tvInterval.setText(TextUtils.isEmpty(mData.get(position).getUseTime()) ? "使用时段" : mData.get(position).getUseTime());
    }

    public void setOnSwitchChangedListener(AppListAdapter.OnSwitchChangedListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public class AppInfoHolder extends BaseSwipeMenuAdapter.BaseViewHolder {
        @BindView(R.id.app_control_switch)
        Switch scSwitch;
        @BindView(R.id.app_control_app_name)
        TextView tvName;
        @BindView(R.id.app_control_use_time)
        TextView tvTime;
        @BindView(R.id.app_control_app_use_interval)
        TextView tvInterval;

        public AppInfoHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 开关 状态改变监听
     */
    public interface OnSwitchChangedListener {
        void onSwitchChanged(int position, boolean isChecked);
    }
}
