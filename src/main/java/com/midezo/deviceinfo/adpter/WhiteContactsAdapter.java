/*
 * Lists whitelisted contacts, each with name and phone number, in a RecyclerView, and supports a
 * selection mode with checkboxes. onCreateViewHolder inflates a row, and VH looks up its views
 * once. onBindViewHolder fills the views, shows the checkbox only while select mode is on, and
 * wires a long-press listener and a checkbox listener that report the row's WhiteContact to the
 * OnItemClickListener. Selection is stored on each WhiteContact, so it survives row recycling.
 */
package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midezo.deviceinfo.R;
import com.lk.baselibrary.bean.WhiteContact;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class WhiteContactsAdapter extends RecyclerView.Adapter<WhiteContactsAdapter.VH> {

    private List<WhiteContact> mDatas;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private boolean isSelectModel;


    public interface OnItemClickListener {
        void onSelectClicked(boolean isChecked, WhiteContact bean);

        void onLongClicked(WhiteContact bean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * This only stores the flag; rows already on screen keep their checkbox visibility until they
     * are bound again.
     */
    public void setSelectModel(boolean selectModel) {
        this.isSelectModel = selectModel;
    }

    public WhiteContactsAdapter(List<WhiteContact> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
    }


    @Override
    public void onBindViewHolder(VH holder, int position) {
        WhiteContactsAdapter that = this;
        final WhiteContact model = mDatas.get(position);

        holder.mNameTv.setText(model.getName());
        holder.mPhoneNumberTv.setText(model.getPhone());

        holder.itemView.setOnLongClickListener(view -> {
            if (that.onItemClickListener != null) {
                that.onItemClickListener.onLongClicked(model);
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
        if (isSelectModel) {
            holder.mCheckBox.setVisibility(View.VISIBLE);
        } else {
            holder.mCheckBox.setVisibility(View.GONE);
        }
        // The checked state is set from the model on every bind; otherwise a recycled row would
        // show the previous contact's state.
        holder.mCheckBox.setChecked(model.getSelected());
        holder.mCheckBox.setOnCheckedChangeListener((view, isChecked) -> {
            // setChecked above can fire a listener left from an earlier bind. The isPressed check
            // accepts only changes made by the user's touch, so rebinding a row does not alter
            // another contact's selection.
            if (view.isPressed()) {
                model.setSelected(isChecked);
                that.notifyItemChanged(position);
                if (null != that.onItemClickListener) {
                    that.onItemClickListener.onSelectClicked(isChecked, model);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_white_contacts_view, parent, false);
        return new VH(view);
    }

    public static class VH extends RecyclerView.ViewHolder {

        private RoundedImageView mHeadImageView;
        private TextView mNameTv, mPhoneNumberTv;
        private CheckBox mCheckBox;

        private VH(View itemView) {
            super(itemView);
            this.mHeadImageView = (RoundedImageView) itemView.findViewById(R.id.address_book_riv_head);
            this.mNameTv = (TextView) itemView.findViewById(R.id.address_book_tv_name);
            this.mPhoneNumberTv = (TextView) itemView.findViewById(R.id.address_book_tv_phone_number);
            this.mCheckBox = (CheckBox) itemView.findViewById(R.id.cb_del_select);
        }
    }
}
