/*
 * Shows a swipeable list of whitelist contacts, one row per WhiteContactInfoUtli, with name,
 * phone, an avatar and an optional selection checkbox for deletion. onCreateContentView inflates
 * each row, and onCompatCreateViewHolder wraps it in a ContactHolder whose views ButterKnife
 * binds. onBindViewHolder then fills the row from mData and compares the entry's openid with the
 * current user's openid from the app DataCache to choose a suffix label. Callers switch delete
 * mode with showDeleteDot and replace the list with groupRefresh; both trigger a full rebind. Row
 * clicks go to a single OnItemClickListener set from outside.
 */
package com.midezo.deviceinfo.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.deviceinfo.R;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.CircleImageView;
import com.lk.baselibrary.dao.WhiteContactInfoUtli;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends SwipeMenuAdapter<ContactAdapter.ContactHolder> {

    private static final int ITEM_SPACE = 1;
    private static final int ITEM_TITLE = 0;
    private static final int OTHERS_ITEM = 2;
    private boolean msgIds;
    private Context ctx;
    /**
     * Backing list for all rows; it is never null after construction, because a null argument is
     * replaced by an empty list.
     */
    private List<WhiteContactInfoUtli> mData;
    /**
     * The same list object as mData, aliased in the constructor and in groupRefresh; only
     * getNumber reads it.
     */
    private List<WhiteContactInfoUtli> mData2;
    /**
     * When true, rows that do not qualify for the checkbox are not forced back to GONE and
     * unselected during bind.
     */
    private boolean isCuurentDeleteStatus = false;
    /**
     * Delete mode: when true, rows without an openid show the checkbox, and every row's checkbox
     * image follows its isSelect flag.
     */
    private boolean mIsShow = false;
    @Deprecated
    private boolean showRightImg = false;
    /**
     * Avatar placeholders, indexed by relationship_image_id minus one; index 8 is the fallback
     * when no usable id is present.
     */
    private int[] click_map = {R.mipmap.icon_click_father_head_portrait, R.mipmap.icon_click_mother_head_portrait,
            R.mipmap.icon_click_grandfatherr_head_portrait, R.mipmap.icon_click_grandmotherr_head_portrait,
            R.mipmap.icon_click_grandfa_head_portrait, R.mipmap.icon_click_grandmo_head_portrait,
            R.mipmap.icon_click_uncle_head_portrait, R.mipmap.icon_click_aunt_head_portrait,
            R.mipmap.icon_click_relative_head_portrait};
    @Deprecated
    private int number = 0;
    /**
     * List size seen when number was last computed; a different size forces a recount.
     */
    int size;
    private final DataCache mDataCache;

    public ContactAdapter(Context context, List<WhiteContactInfoUtli> contents) {
        this.ctx = context;
        this.mData = contents == null ? new ArrayList<WhiteContactInfoUtli>() : contents;
        // Looks up the app-wide DataCache once; onBindViewHolder reads the signed-in user's openid
        // from it on every bind.
        mDataCache = MyApplication.getAppComponent().getDataCache();
        mData2 = mData;
    }

    /**
     * Sets both flags and rebinds every row, so checkbox visibility and images update together.
     */
    public void showDeleteDot(boolean isEnable, boolean isCurrentDeleteStatus) {
        this.mIsShow = isEnable;
        this.isCuurentDeleteStatus = isCurrentDeleteStatus;
        notifyDataSetChanged();
    }
    /**
     * Only stores the flag; rows pick it up on their next bind, and the flag can make ivRight
     * visible but never hides it.
     */
    public void setShowRightImage(boolean isEnable) {
        this.showRightImg = isEnable;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_contact2, parent, false);
    }

    @Override
    public ContactHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new ContactHolder(realContentView);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final ContactHolder holder, final int position) {
        WhiteContactInfoUtli dataEntity = mData.get(position);
        String identity = dataEntity.getIdentity();
        // Cleared first because holders are recycled and only the admin and current-user branches
        // write a new suffix.
        holder.tvSubName.setText("");

        // Admin entries that have an openid get a suffix, which differs depending on whether the
        // entry is the signed-in user.
        if (identity.equals("admin") && !TextUtils.isEmpty(dataEntity.getOpenid())) {
            String name = dataEntity.getName();
            SpannableString spanString;
            // The current user is recognised when the DataCache user's openid string equals the
            // entry's openid.
            if (mDataCache.getUser().getOpenid().equals(dataEntity.getOpenid())) {
                spanString = new SpannableString(name + " (我) 管理员");
                holder.tvSubName.setText(" (我) 管理员");
            } else {
                spanString = new SpannableString(name + " 管理员");
                holder.tvSubName.setText(" 管理员");
            }
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF5E10"));
            spanString.setSpan(span, name.length(), spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvName.setText(name);
        } else {
            if (mDataCache.getUser().getOpenid().equals(dataEntity.getOpenid())) {
                String name = dataEntity.getName();
                SpannableString spanString = new SpannableString(name + " (我)");
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF5E10"));
                spanString.setSpan(span, name.length(), spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvName.setText(name);
                holder.tvSubName.setText(" (我)");
            } else {
                holder.tvName.setText(dataEntity.getName());
            }

        }

        holder.tvPhoneNumber.setText(dataEntity.getPhone());
        // Reports the position at click time through getLayoutPosition, so a row that moved since
        // its bind reports where it is now.
        holder.rlHolderContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.rlHolderContact, holder.getLayoutPosition());
                }
            }
        });

        if (!mData.get(0).getIdentity().equals("admin") && !TextUtils.isEmpty(mData.get(position).getOpenid())) {
            if (holder.ivRight.getVisibility() == View.VISIBLE && position != 0) {
                holder.ivRight.setVisibility(View.VISIBLE);
            }
        }
        if(showRightImg) {
            holder.ivRight.setVisibility(View.VISIBLE);
        }
        String relationship_image_id = dataEntity.getRelationship_image_id();
        String openid = dataEntity.getOpenid();

        //显示deleteIcon
        if (mIsShow && TextUtils.isEmpty(openid)) {
            // Only entries without an openid can be marked for deletion, so in delete mode only
            // they show the checkbox.
            holder.ivSelectDot.setVisibility(View.VISIBLE);
        } else if (!isCuurentDeleteStatus) {
            // Outside delete mode the checkbox is hidden and reset to unselected, so a recycled
            // row does not carry an old tick; this reset is skipped while isCuurentDeleteStatus is
            // true.
            holder.ivSelectDot.setVisibility(View.GONE);
            holder.ivSelectDot.setImageResource(R.drawable.check_box_charge_unselected);
        }
        // In delete mode the image mirrors the entry's isSelect flag, including rows whose
        // checkbox stays hidden.
        if (mIsShow) {
            if (dataEntity.isSelect()) {
                holder.ivSelectDot.setImageResource(R.drawable.check_box_charge_selected);
            } else {
                holder.ivSelectDot.setImageResource(R.drawable.check_box_charge_unselected);
            }
        }

        // Entries with an openid use the generic index 8 placeholder when they have no
        // relationship image id.
        if (!TextUtils.isEmpty(openid)) {
            if (TextUtils.isEmpty(relationship_image_id)) {
                // An empty avatar URL is passed as null rather than as an empty path; the
                // placeholder and the error image are the same drawable.
                Picasso.with(ctx).load(TextUtils.isEmpty(dataEntity.getAvator()) ? null : dataEntity.getAvator()).placeholder(click_map[8])
                        .error(click_map[8]).fit().into(holder.rivHead);
            } else {
                // relationship_image_id is one-based, so "3" selects click_map[2]. A null or
                // non-numeric id, or any value outside 1 to 9, throws, and the catch repeats the
                // load with click_map[8].
                try {
                    Picasso.with(ctx).load(TextUtils.isEmpty(dataEntity.getAvator()) ? null : dataEntity.getAvator()).placeholder(click_map[Integer.parseInt(relationship_image_id) - 1])
                            .error(click_map[Integer.parseInt(relationship_image_id) - 1]).fit().into(holder.rivHead);
                } catch (Exception e) {
                    Picasso.with(ctx).load(TextUtils.isEmpty(dataEntity.getAvator()) ? null : dataEntity.getAvator()).placeholder(click_map[8])
                            .error(click_map[8]).fit().into(holder.rivHead);
                }
            }


        } else {
            // Entries without an openid always try the relationship drawable and fall back to
            // index 8 on any exception.
            try {
                Picasso.with(ctx).load(TextUtils.isEmpty(dataEntity.getAvator()) ? null : dataEntity.getAvator()).placeholder(click_map[Integer.parseInt(relationship_image_id) - 1])
                        .error(click_map[Integer.parseInt(relationship_image_id) - 1]).fit().into(holder.rivHead);
            } catch (Exception e) {
                Picasso.with(ctx).load(TextUtils.isEmpty(dataEntity.getAvator()) ? null : dataEntity.getAvator()).placeholder(click_map[8])
                        .error(click_map[8]).fit().into(holder.rivHead);
            }
        }
    }

    @Deprecated
    public int getNumber() {
        // Recounts only when nothing has been counted yet or the size changed. For example, five
        // entries with two empty openids give 2, and later calls reuse that value while the size
        // stays at five. A count of 0 is recomputed on every call.
        int size = mData2.size();
        if (number == 0 || this.size != size) {
            this.size = size;
            number = 0;
            for (int i = 0; i < mData2.size(); i++) {
                if (TextUtils.isEmpty(mData2.get(i).getOpenid())) {
                    number++;
                }
            }
        }
        return number;
    }

    /**
     * item点击接口
     */
    public interface OnItemClickListener {
        //点击
        public void onItemClick(View view, int position);
    }
    /**
     * Public, and used by both click paths: the rlHolderContact listener and the whole-row
     * ContactHolder.onClick.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the live backing list rather than a copy, so changes made through it appear on the
     * next rebind.
     */
    public List getData() {
        return mData;
    }

    /**
     * Points both mData and mData2 at the new list and rebinds all rows; getNumber recounts only
     * if the new size differs or the cached count is 0.
     */
    public void groupRefresh(List<WhiteContactInfoUtli> data) {
        this.mData = data;
        this.mData2 = this.mData;
        notifyDataSetChanged();
    }

    public class ContactHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.address_book_riv_head)
        RoundedImageView rivHead;

        @BindView(R.id.address_book_tv_name)
        TextView tvName;
        @BindView(R.id.address_book_tv_sub_name)
        TextView tvSubName;
        @BindView(R.id.address_book_tv_phone_number)
        TextView tvPhoneNumber;
        @BindView(R.id.rl_holder_contact)
        RelativeLayout rlHolderContact;
        @BindView(R.id.iv_isselect_delete)
        ImageView ivSelectDot;
        @BindView(R.id.address_book_tv_number)
        TextView tvNumber;
        @BindView(R.id.address_book_iv_right)
        CircleImageView civType;
        @BindView(R.id.iv_right)
        ImageView ivRight;

        public ContactHolder(View view) {
            super(view);
            // Binds the annotated fields to views in the row, then makes the whole row clickable
            // through onClick.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses getAdapterPosition, unlike the rlHolderContact listener, which uses
            // getLayoutPosition.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }

}
