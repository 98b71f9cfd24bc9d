/*
 * Binds DeviceInfo items to banner pages. Each page shows the device's avatar, name, battery icon
 * and percentage, last location time, location-type icon and address, and it forwards page clicks
 * to an optional listener together with the page position. Avatars load through one Picasso
 * instance shared by every adapter. That instance is built on the first construction, with an
 * OkHttp downloader and a listener that logs failed loads. getBatteryLevel and setViewBg each map
 * the battery percentage onto bands.
 */
package com.dorrelix.location.function.location;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrelix.location.R;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.lk.baselibrary.dagger.NetModule;
import com.lk.baselibrary.dao.DeviceInfo;
import com.squareup.picasso.Picasso;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import okhttp3.OkHttpClient;

/**
 * 用户设备列表适配器
 */

public class DeviceListViewAdapter extends BaseBannerAdapter<DeviceInfo> {


    /**
     * sharedPicasso is built only while the static field is still null. It uses the application
     * context because the static instance outlives this adapter and its screen.
     */
    public DeviceListViewAdapter(Context context) {
        if (sharedPicasso == null) {
            OkHttpClient okHttpClient = NetModule.createOkHttpClient();
            sharedPicasso = new Picasso.Builder(context.getApplicationContext()).downloader(new OkHttp3Downloader(okHttpClient)).listener(new Picasso.Listener() {
                @Override
                public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                    // 图片加载错误的话
                    Log.i("picasso", uri.toString() + "load fail");

                }
            }).build();
        }
        picasso = sharedPicasso;
    }

    private static Picasso sharedPicasso;

    private final Picasso picasso;


    public interface OnItemClickListener {

        void onClick(View view, int postion);
    }

    private OnItemClickListener mOnItemClickListener = null;

    //  点击
    public void setOnItemClickListener(OnItemClickListener listener) {

        this.mOnItemClickListener = listener;

    }

    /**
     * Battery icons ordered by band; getBatteryLevel indexes them from 0 to 5.
     */
    private int[] electrics = {R.drawable.icon_battery_0,
            R.drawable.icon_battery_1,
            R.drawable.icon_battery_2,
            R.drawable.icon_battery_3,
            R.drawable.icon_battery_4,
            R.drawable.icon_battery_5};

    @Override
    protected void bindData(BaseViewHolder<DeviceInfo> holder, DeviceInfo data, int position, int pageSize) {
        int defAvator = R.drawable.ic_kid_head;

        // An empty avatar URL, or one ending in default.jpg, shows the built-in head image
        // directly. Otherwise Picasso shows that image while loading and on error, and fit()
        // scales the download to the ImageView's size.
        if (TextUtils.isEmpty(data.getAvator()) || data.getAvator().endsWith("default.jpg"))
            holder.setImageResource(R.id.iv_child_header, defAvator);
        else
            picasso.load(data.getAvator())
                    .placeholder(defAvator)
                    .error(defAvator)
                    .fit()
                    .into((ImageView) holder.findViewById(R.id.iv_child_header));


        holder.setImageResource(R.id.iv_remain_battery, getBatteryLevel(data.battery));

        setViewBg(holder.findViewById(R.id.ll_remain_battery), (TextView) holder.findViewById(R.id.tv_remain_battery), data.battery);
        holder.setText(R.id.tv_nickname, data.getName());

        // A missing time falls back to "00:00", a location type of 0 falls back to the Wi-Fi icon,
        // and an empty address falls back to "-".
        holder.setText(R.id.last_location_time, TextUtils.isEmpty(data.locTime) ? "00:00" : data.locTime);

        holder.setImageResource(R.id.iv_location_type, data.locTypeResId == 0 ? R.mipmap.icon_loc_wifi : data.locTypeResId);

        holder.setText(R.id.tv_remain_battery, data.battery + "%");
        holder.setText(R.id.last_position_address_tv, TextUtils.isEmpty(data.address) ? "-" : data.address);
        // The lambda captures the bound position and reads the listener at click time, so a
        // listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(view -> {
            if (null != mOnItemClickListener) mOnItemClickListener.onClick(view, position);
        });
    }

    /**
     * Values below 29 use text color #FF5E10 with card_loc_red_battery, and 29 and above use
     * #10C772 with card_loc_battery. The six branches follow getBatteryLevel's bands even though
     * they give only two looks.
     */
    private void setViewBg(View view, TextView view1, int battery) {
        if (battery < 10) {
            view1.setTextColor(Color.parseColor("#FF5E10"));
            view.setBackgroundResource(R.drawable.card_loc_red_battery);
        } else if (battery >= 10 && battery < 29) {
            view1.setTextColor(Color.parseColor("#FF5E10"));
            view.setBackgroundResource(R.drawable.card_loc_red_battery);
        } else if (battery >= 29 && battery < 48) {
            view1.setTextColor(Color.parseColor("#10C772"));
            view.setBackgroundResource(R.drawable.card_loc_battery);
        } else if (battery >= 48 && battery < 67) {
            view1.setTextColor(Color.parseColor("#10C772"));
            view.setBackgroundResource(R.drawable.card_loc_battery);

        } else if (battery >= 67 && battery < 86) {
            view1.setTextColor(Color.parseColor("#10C772"));
            view.setBackgroundResource(R.drawable.card_loc_battery);

        } else {
            view1.setTextColor(Color.parseColor("#10C772"));
            view.setBackgroundResource(R.drawable.card_loc_battery);

        }

    }

    /**
     * Below 10 maps to index 0, 10 to 28 to 1, 29 to 47 to 2, 48 to 66 to 3, 67 to 85 to 4, and 86
     * and up to 5. For example, 50 gives icon_battery_3, negative values give icon_battery_0 and
     * values above 100 give icon_battery_5.
     */
    private int getBatteryLevel(int currentBattery) {
        if (currentBattery < 10) {

            return electrics[0];

        } else if (currentBattery >= 10 && currentBattery < 29) {
            return electrics[1];

        } else if (currentBattery >= 29 && currentBattery < 48) {
            return electrics[2];

        } else if (currentBattery >= 48 && currentBattery < 67) {
            return electrics[3];
        } else if (currentBattery >= 67 && currentBattery < 86) {
            return electrics[4];
        } else {
            return electrics[5];

        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.module_location_item_devcie_message;
    }


}
