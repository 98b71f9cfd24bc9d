/*
 * Binds each DeviceInfo to one page of a bannerview banner built from the item_home_device layout.
 * It fills in the avatar, the nickname and the battery percentage, and picks a matching battery
 * icon, text color and card background. It also sets a fourth action button whose icon and text
 * depend on getSupportStory. bindData reads the views from the holder and calls setViewBg and
 * getBatteryLevel for the battery parts. It then wires five click targets to the listener stored
 * by setOnItemClickListener, passing the page index, plus the support flag for the fourth button;
 * avatar images load through the shared static Picasso instance.
 */
package com.syronix.iot.watch.adapters;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.lk.baselibrary.dagger.NetModule;
import com.lk.baselibrary.dao.DeviceInfo;
import com.squareup.picasso.Picasso;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;
import com.syronix.iot.watch.JianyouWatchApplicatiion;
import com.syronix.iot.watch.R;

public class DeviceListViewAdapter extends BaseBannerAdapter<DeviceInfo> {

    /**
     * Stays null until setOnItemClickListener is called; every click handler below checks it at
     * click time and does nothing while it is null.
     */
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Six battery icons ordered from lowest to highest level; getBatteryLevel returns one of these
     * resource ids by index.
     */
    private int[] electrics = {R.drawable.icon_battery_0, R.drawable.icon_battery_1, R.drawable.icon_battery_2,
        R.drawable.icon_battery_3, R.drawable.icon_battery_4, R.drawable.icon_battery_5};


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for one banner page: onClick for the whole card and onClickFun1 to onClickFun4 for
     * the tv_fun_1 to tv_fun_4 buttons, each given the clicked view and the page index.
     */
    public interface OnItemClickListener {
        //整个条目点击
        void onClick(View v, int position);

        void onClickFun1(View v, int position);

        void onClickFun2(View v, int position);

        void onClickFun3(View v, int position);

        /**
         * isDevPermitted is the getSupportStory value captured when the page was bound, so the
         * handler can tell whether the story action or the disabled action was on screen.
         */
        void onClickFun4(View v, int position, int isDevPermitted);
    }

    /**
     * All adapters of this class, DeviceListViewAdapter2 and HomeChatAdapter share one Picasso instance with
     * the OkHttp client from NetModule. A failed load is only logged; the error drawable set on each request
     * fills the view.
     */
    static final Picasso picasso = new Picasso.Builder(JianyouWatchApplicatiion.getContext()).downloader(
        new OkHttp3Downloader(NetModule.createOkHttpClient())).listener(
        new Picasso.Listener() {
            @Override
            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                Log.i("picasso", uri.toString() + "load fail");
            }
        }).build();

    @Override
    protected void bindData(BaseViewHolder<DeviceInfo> baseViewHolder, DeviceInfo deviceInfo, int i, int bannerLth) {
        ImageView headerIv = baseViewHolder.findViewById(R.id.iv_child_header);
        // An empty avatar URL, or one ending in default.jpg, skips the network load and shows the
        // bundled ic_kid_head; otherwise Picasso shows ic_kid_head as placeholder and error image,
        // and fit() scales the download to the ImageView's measured size.
        if (!TextUtils.isEmpty(deviceInfo.getAvator()) && !deviceInfo.getAvator().endsWith("default.jpg")) {
            picasso.load(deviceInfo.getAvator()).placeholder(R.drawable.ic_kid_head).error(R.drawable.ic_kid_head)
                .fit().into(headerIv);
        } else {
            headerIv.setImageResource(R.drawable.ic_kid_head);
        }

        View headerBg = baseViewHolder.findViewById(R.id.ll_remain_battery);
        TextView remainBatteryTV = baseViewHolder.findViewById(R.id.tv_remain_battery);

        setViewBg(headerBg, remainBatteryTV, deviceInfo.battery);

        baseViewHolder.setImageResource(R.id.iv_remain_battery, getBatteryLevel(deviceInfo.battery));
        baseViewHolder.setText(R.id.tv_nickname, deviceInfo.getName());
        baseViewHolder.setText(R.id.tv_remain_battery, deviceInfo.battery + "%");

        TextView fun4 = baseViewHolder.findViewById(R.id.tv_fun_4);

        // A value of exactly 1 selects the story icon and the first label; any other value,
        // including 0 or a negative number, selects the class-disable icon and the second label.
        int isDevPermitted = deviceInfo.getSupportStory();
        fun4.setCompoundDrawablesWithIntrinsicBounds(null,
            isDevPermitted == 1 ? JianyouWatchApplicatiion.getContext().getResources()
                .getDrawable(R.drawable.icon_device_story) : JianyouWatchApplicatiion.getContext().getResources()
                .getDrawable(R.drawable.icon_device_class_disable2), null, null);
        fun4.setText(isDevPermitted == 1 ? "故事梦工厂" : "上课禁用");

        // Listeners are set again on every bind, so a reused page view reports the index it now
        // shows; the lambdas read mOnItemClickListener when clicked, so a listener set after
        // binding still gets the clicks.
        baseViewHolder.itemView.setOnClickListener((View v) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(v, i);
            }
        });
        baseViewHolder.setOnClickListener(R.id.tv_fun_1, (View v) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClickFun1(v, i);
            }
        });
        baseViewHolder.setOnClickListener(R.id.tv_fun_2, (View v) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClickFun2(v, i);
            }
        });
        baseViewHolder.setOnClickListener(R.id.tv_fun_3, (View v) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClickFun3(v, i);
            }
        });
        baseViewHolder.setOnClickListener(R.id.tv_fun_4, (View v) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClickFun4(v, i, isDevPermitted);
            }
        });
    }

    /**
     * Only two outcomes result: a battery below 29 gets text color #FF5E10 and the
     * card_loc_red_battery background, while 29 and above, including values over 100, get #10C772
     * and card_loc_battery. For example, 28 is shown red and 29 green.
     */
    private void setViewBg(View headerBg, TextView remainBatteryTV, int battery) {
        if (battery < 10) {
            remainBatteryTV.setTextColor(Color.parseColor("#FF5E10"));
            headerBg.setBackgroundResource(R.drawable.card_loc_red_battery);
        } else if (battery >= 10 && battery < 29) {
            remainBatteryTV.setTextColor(Color.parseColor("#FF5E10"));
            headerBg.setBackgroundResource(R.drawable.card_loc_red_battery);
        } else if (battery >= 29 && battery < 48) {
            remainBatteryTV.setTextColor(Color.parseColor("#10C772"));
            headerBg.setBackgroundResource(R.drawable.card_loc_battery);
        } else if (battery >= 48 && battery < 67) {
            remainBatteryTV.setTextColor(Color.parseColor("#10C772"));
            headerBg.setBackgroundResource(R.drawable.card_loc_battery);
        } else if (battery >= 67 && battery < 86) {
            remainBatteryTV.setTextColor(Color.parseColor("#10C772"));
            headerBg.setBackgroundResource(R.drawable.card_loc_battery);
        } else {
            remainBatteryTV.setTextColor(Color.parseColor("#10C772"));
            headerBg.setBackgroundResource(R.drawable.card_loc_battery);
        }
    }

    /**
     * Maps the percentage to an electrics index: below 10 gives 0, 10 to 28 gives 1, 29 to 47
     * gives 2, 48 to 66 gives 3, 67 to 85 gives 4, and 86 and up gives 5. For example, 50 fails
     * the first three tests and passes 48 <= 50 < 67, so it returns electrics[3]; negative values
     * land on index 0.
     */
    private int getBatteryLevel(int battery) {
        if (battery < 10) {
            return electrics[0];
        } else if (battery >= 10 && battery < 29) {
            return electrics[1];
        } else if (battery >= 29 && battery < 48) {
            return electrics[2];
        } else if (battery >= 48 && battery < 67) {
            return electrics[3];
        } else if (battery >= 67 && battery < 86) {
            return electrics[4];
        } else {
            return electrics[5];
        }
    }

    /**
     * Every page uses the same layout, whatever its index.
     */
    @Override
    public int getLayoutId(int i) {
        return R.layout.item_home_device;
    }
}
