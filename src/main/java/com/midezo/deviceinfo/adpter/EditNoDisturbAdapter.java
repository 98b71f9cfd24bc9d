/*
 * Shows an editable list of key/value pairs from EditNoDisturbBean items, built on the shared
 * BaseAdapter. getHolder inflates each row and onBindViewHolder writes the key and value text.
 * Callers read or change a value by position through getItemValue and setItemValue.
 */
package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.edit_no_disturb.EditNoDisturbBean;
import com.midezo.deviceinfo.base.adapter.BaseAdapter;

import java.util.List;

public class EditNoDisturbAdapter extends BaseAdapter<EditNoDisturbBean> {
    private static final int NORMAL_VIEW_TYPE = 0;
    private static final int DAY_VIEW_TYPE = 1;

    Context context;
    public EditNoDisturbAdapter(Context context, List<EditNoDisturbBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected BaseViewHolder getHolder(ViewGroup parent, int viewType) {
        return new EditNoDisturbHolder(mInflater.inflate(R.layout.holder_edit_no_disturb, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder baseHolder, int position) {
        // The base binding runs first. Then the first row hides both text views while every other
        // row shows them; visibility is set on every bind because holders are recycled.
        super.onBindViewHolder(baseHolder, position);
        EditNoDisturbHolder holder = (EditNoDisturbHolder)  baseHolder;

        if (position == 0){
            holder.mTvKey.setVisibility(View.GONE);
            holder.mTvValue.setVisibility(View.GONE);
        } else {
            holder.mTvKey.setVisibility(View.VISIBLE);
            holder.mTvValue.setVisibility(View.VISIBLE);
        }
        holder.mTvKey.setText(mData.get(position).getKey());
        holder.mTvValue.setText(mData.get(position).getValue());
    }

    public String getItemValue(int position) {
        return mData.get(position).getValue();
    }

    /**
     * Writes into the bean in place and rebinds only that row; position must be within mData.
     */
    public void setItemValue(int position, String value) {
        mData.get(position).setValue(value);
        notifyItemChanged(position);
    }

    class EditNoDisturbHolder extends BaseViewHolder {

        @BindView(R.id.tv_no_disturb_key)
        TextView mTvKey;
        @BindView(R.id.tv_disturb_value)
        TextView mTvValue;

        EditNoDisturbHolder(View view) {
            super(view);
        }
    }
}
