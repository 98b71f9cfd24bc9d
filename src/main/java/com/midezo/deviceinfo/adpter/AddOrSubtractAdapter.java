/*
 * Shows family members as selectable rows, each with an avatar chosen by relationship image id, a
 * relationship label and a selected or unselected mark. Selection is kept in statusMap, keyed by
 * row position. The constructor marks every member unselected when option is "add" or "subtract".
 * Each row tap flips its entry and then calls the optional memeberItemClick with the position. A
 * tap does not rebind the row, so the mark changes only after the caller triggers a rebind, for
 * example through refresh.
 */
package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;

public class AddOrSubtractAdapter extends RecyclerView.Adapter<AddOrSubtractAdapter.Holder> {

    private Context context;
    private List<VideoFamilyResponse.UuidListBean> familyMemebers;
    private OnMemeberItemClick onMemeberItemClick;
    private String option;
    /**
     * Maps position to selected flag. Every position must have an entry before it is bound,
     * because the flag is unboxed directly.
     */
    private HashMap<Integer, Boolean> statusMap;

    public interface OnMemeberItemClick {
        void memeberItemClick(int position);
    }

    public AddOrSubtractAdapter(Context context, List<VideoFamilyResponse.UuidListBean> familyMemebers, String option) {
        this.context = context;
        this.familyMemebers = familyMemebers;
        this.option = option;
        initStatusMap(this.option);
    }

    public void setOnMemeberItemClick(OnMemeberItemClick onMemeberItemClick) {
        this.onMemeberItemClick = onMemeberItemClick;
    }

    private int[] relationShipHeadersSelecteds = {R.mipmap.icon_click_father_head_portrait, R.mipmap.icon_click_mother_head_portrait, R.mipmap.icon_click_grandfatherr_head_portrait,
            R.mipmap.icon_click_grandmotherr_head_portrait, R.mipmap.icon_click_grandfa_head_portrait
            , R.mipmap.icon_click_grandmo_head_portrait, R.mipmap.icon_click_uncle_head_portrait, R.mipmap.icon_click_aunt_head_portrait, R.mipmap.icon_click_relative_head_portrait};

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.layout_add_family_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        if (familyMemebers == null || familyMemebers.size() == 0) {
            return;
        }

        VideoFamilyResponse.UuidListBean uuidListBean = familyMemebers.get(position);

        // Ids count from 1: id 1 picks index 0, the father image, and id 9 picks index 8, the last
        // of the nine entries.
        holder.rivFamilyHeader.setImageResource(relationShipHeadersSelecteds[uuidListBean.getRelationship_image_id() - 1]);
        holder.tvFamilyMemeber.setText(uuidListBean.getRelationship());

        if (statusMap.get(position)) {
            holder.ivAddOrSubtractFamily.setImageResource(R.drawable.icon_click_select_contact);
        } else {
            holder.ivAddOrSubtractFamily.setImageResource(R.drawable.icon_unclick_select_contact);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag for the position captured at bind time. With two members and row
                // 1 tapped, the map goes from {0=false, 1=false} to {0=false, 1=true}.
                if (statusMap.get(position)){
                    statusMap.put(position,false);
                }else {
                    statusMap.put(position, true);
                }
                // The callback runs after the flip, so it sees the new state in the map.
                if (onMemeberItemClick != null) {
                    onMemeberItemClick.memeberItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return familyMemebers == null ? 0 : familyMemebers.size();
    }

    private void initStatusMap(String option) {
        statusMap = new HashMap<>();
        // With a null list the map stays empty.
        if (familyMemebers == null) return;
        // Both known options start every row unselected; any other option leaves the map empty.
        // Option must not be null, because equals is called on it.
        if (option.equals("add")) {
            for (int i = 0; i < familyMemebers.size(); i++) {
                statusMap.put(i, false);
            }
        } else if (option.equals("subtract")) {
            for (int i = 0; i < familyMemebers.size(); i++) {
                statusMap.put(i, false);
            }
        }
    }

    /**
     * Replaces the list but keeps statusMap, so the flags stay keyed to the old positions. New
     * positions start unselected.
     */
    public void refresh(List<VideoFamilyResponse.UuidListBean> familyMemebers) {
        this.familyMemebers = familyMemebers;
        if (familyMemebers != null) {
            for (int i = 0; i < familyMemebers.size(); i++) {
                // Only missing keys are added, so a shorter list leaves extra keys behind, which
                // getItemCount never reaches.
                if (!statusMap.containsKey(i)) {
                    statusMap.put(i, false);
                }
            }
        }
        notifyDataSetChanged();
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_family_header)
        RoundedImageView rivFamilyHeader;
        @BindView(R.id.tv_family_memeber)
        TextView tvFamilyMemeber;
        @BindView(R.id.iv_add_or_subtract_family)
        ImageView ivAddOrSubtractFamily;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
