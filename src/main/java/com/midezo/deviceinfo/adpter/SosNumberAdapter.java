/*
 * Shows the SOS phone numbers as editable key-value rows and writes each edit straight back into
 * the matching SosNumber in the adapter's list, so the list holds what the user typed. Labels are
 * numbered only when there is more than one entry.
 */
package com.midezo.deviceinfo.adpter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.adapter.BaseAdapter;
import com.midezo.deviceinfo.utils.UIUtils;
import com.lk.baselibrary.customview.KeyValueView;
import com.lk.baselibrary.dao.SosNumber;

import java.util.List;

public class SosNumberAdapter extends BaseAdapter<SosNumber> {

    public SosNumberAdapter(Context context, List<SosNumber> list) {
        super(context, list);
    }

    @Override
    protected BaseViewHolder getHolder(ViewGroup parent, int viewType) {
        return new SosNumberHolder(mInflater.inflate(R.layout.holder_sos_number, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        SosNumberHolder holder = (SosNumberHolder) viewHolder;

        // With several entries the label and hint get a 1-based suffix, so position 0 shows the
        // key text followed by 1; a single entry shows the bare key and no hint.
        if (mData.size() > 1) {
            holder.kvvItem.setKey(UIUtils.getString(context, R.string.sos_number_key) + (position + 1));
            holder.kvvItem.setHint(UIUtils.getString(context, R.string.sos_number_key) + (position + 1));
        } else {
            holder.kvvItem.setKey(R.string.sos_number_key);
            holder.kvvItem.setHint("");
        }
        holder.kvvItem.setValue(mData.get(position).getPhone());
    }

    public class SosNumberHolder extends BaseAdapter.BaseViewHolder implements KeyValueView.OnValueClickListener {

        @BindView(R.id.kvv_item)
        public KeyValueView kvvItem;

        public SosNumberHolder(View view) {
            super(view);

            // kvvItem is used right after super(view), so the base holder must already have bound
            // the views by then.
            initView();
        }

        private void initView() {
            kvvItem.setOnValueClickListener(this);
            kvvItem.setValueTextBold();
            kvvItem.setEtValueVisible(View.VISIBLE);
            kvvItem.setTvValueVisible(View.INVISIBLE);
            kvvItem.getEtView().setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            kvvItem.setOnTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The position is read when the text changes, so an edit lands on the item the
                    // row currently shows.
                    mData.get(getAdapterPosition()).setPhone(s.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Only digits are offered, and the field is given a length limit of 15.
            kvvItem.getEtView().setInputType(InputType.TYPE_CLASS_NUMBER);
            UIUtils.etInputLimited(kvvItem.getEtView(), 15, null);
        }

        @Override
        public void onValueClick(KeyValueView view) {
            // The view's context must be an Activity to show the keyboard.
            view.setEtValueFocus(true);
            UIUtils.showSoftKeyBoard((Activity) view.getContext());
        }
    }
}
