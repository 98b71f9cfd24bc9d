/*
 * Shows a step-count leaderboard's top three in one row, where each slot has a rank badge, an
 * avatar, a name and a step count. ButterKnife injects the views in the constructor. bindData
 * first sets how many slots are visible from the list size, then fills each slot from the entry
 * whose getRanking is 1, 2 or 3; entries with other rankings are ignored. refresh only replaces
 * the stored list and leaves the views unchanged.
 */
package com.midezo.deviceinfo.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.bean.StepBean;
import com.lk.baselibrary.customview.CircleImageView;
import com.lk.baselibrary.utils.LogUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MocTopThreeHolder extends RecyclerView.ViewHolder {
    /**
     * ButterKnife injects these fields in the constructor, which is why they are package-private
     * rather than private.
     */
    @BindView(R.id.iv_top_icon)
    ImageView ivTopIcon;
    @BindView(R.id.iv_second_iocn)
    ImageView ivSecondIocn;
    @BindView(R.id.iv_third_icon)
    ImageView ivThirdIcon;
    @BindView(R.id.first_CiV)
    CircleImageView firstCiV;
    @BindView(R.id.second_CiV)
    CircleImageView secondCiV;
    @BindView(R.id.third_CiV)
    CircleImageView thirdCiV;
    @BindView(R.id.tv_first_name)
    TextView tvFirstName;
    @BindView(R.id.tv_first_count)
    TextView tvFirstCount;
    @BindView(R.id.tv_second_name)
    TextView tvSecondName;
    @BindView(R.id.tv_second_count)
    TextView tvSecondCount;
    @BindView(R.id.tv_third_name)
    TextView tvThirdName;
    @BindView(R.id.tv_third_count)
    TextView tvThirdCount;
    @BindView(R.id.ll_top_one)
    LinearLayout llTopOne;
    @BindView(R.id.ll_top_second)
    LinearLayout llTopSecond;
    @BindView(R.id.ll_top_three)
    LinearLayout llTopThree;
    private Context context;
    private List<StepBean> listBeans;

    public MocTopThreeHolder(View itemView) {
        super(itemView);
        // Binding happens here, so every view field is set before bindData can use it.
        ButterKnife.bind(this, itemView);
    }

    public void refresh(List<StepBean> listBeans) {
        // Only stores the list; the views change on the next bindData.
        this.listBeans = listBeans;
    }

    public void bindData(List<StepBean> listBeans, Context context) {
        this.context = context;
        this.listBeans = listBeans;
        if (this.listBeans == null || this.listBeans.size() == 0) {
            // INVISIBLE keeps each slot's space, so the row keeps its height when there is no
            // data.
            llTopOne.setVisibility(View.INVISIBLE);
            llTopSecond.setVisibility(View.INVISIBLE);
            llTopThree.setVisibility(View.INVISIBLE);
        } else {
            // Visibility follows the list size; three or more entries show all three slots.
            if (this.listBeans.size()==1) {
                llTopOne.setVisibility(View.VISIBLE);
                llTopSecond.setVisibility(View.INVISIBLE);
                llTopThree.setVisibility(View.INVISIBLE);
            }
            if (this.listBeans.size()==2){
                llTopOne.setVisibility(View.VISIBLE);
                llTopSecond.setVisibility(View.VISIBLE);
                llTopThree.setVisibility(View.INVISIBLE);
            }
            if (this.listBeans.size()>=3){
                llTopOne.setVisibility(View.VISIBLE);
                llTopSecond.setVisibility(View.VISIBLE);
                llTopThree.setVisibility(View.VISIBLE);
            }

            // Slots are chosen by each entry's ranking, not its list index, so [ranking 2, ranking
            // 1] fills slot two from index 0 and slot one from index 1. Visibility depends only on
            // size, so the rankings must match the number of visible slots for the visible slots
            // to be filled. With a duplicate ranking, the later entry overwrites the earlier one.
            for (int i = 0; i < this.listBeans.size(); i++) {
                switch (this.listBeans.get(i).getRanking()) {
                    case 1:
                        Picasso.with(context).load(R.drawable.icon_first).fit().into(ivTopIcon);
                        // While the avatar loads, and if it fails, the default head image is
                        // shown; fit() scales it to the view's size.
                        Picasso.with(context)
                                .load(this.listBeans.get(i).getImage())
                                .error(R.drawable.icon_boy_head_portrait)
                                .placeholder(R.drawable.icon_boy_head_portrait)
                                .fit()
                                .into(firstCiV);
                        tvFirstName.setText(this.listBeans.get(i).getName());
                        // The count is shown as the raw number followed by "步".
                        tvFirstCount.setText(this.listBeans.get(i).getNum()+"步");
                        LogUtil.d("tagX", "第一名");
                        break;
                    case 2:
                        Picasso.with(context).load(R.drawable.icon_second).fit().into(ivSecondIocn);
                        // Same loading rule as the first slot, with the default head as
                        // placeholder and error image.
                        Picasso.with(context).load(this.listBeans.get(i).getImage())
                                .error(R.drawable.icon_boy_head_portrait)
                                .placeholder(R.drawable.icon_boy_head_portrait).fit().into(secondCiV);
                        tvSecondName.setText(this.listBeans.get(i).getName());
                        tvSecondCount.setText(this.listBeans.get(i).getNum()+"步");
                        LogUtil.d("tagX", "第二名");
                        break;
                    case 3:
                        Picasso.with(context).load(R.drawable.icon_third).fit().into(ivThirdIcon);
                        // Same loading rule as the first slot, with the default head as
                        // placeholder and error image.
                        Picasso.with(context).load(this.listBeans.get(i).getImage())
                                .error(R.drawable.icon_boy_head_portrait)
                                .placeholder(R.drawable.icon_boy_head_portrait).fit().into(thirdCiV);
                        tvThirdName.setText(this.listBeans.get(i).getName());
                        tvThirdCount.setText(this.listBeans.get(i).getNum()+"步");
                        LogUtil.d("tagX", "第三名");
                        break;
                }
            }
        }
    }
}
