/*
 * Binds the section rows of the watch-face grid. Header rows show the category text and a "more"
 * view whose visibility follows isMore(). Content rows show the face name, price and preview
 * image. The "more" view and the price button are registered as child clicks, which DialActivity
 * handles.
 */
package com.midezo.adddevice.activity.watch_faces;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.midezo.adddevice.R;
import com.midezo.adddevice.activity.watch_faces.decoration.MySection;
import com.midezo.adddevice.rxretrofit.response.WatchFacesResponse;

import java.util.List;

/**
 * @description: 表盘列表adapter
 */

public class DialAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {

    public static final String HTTPS_AVATARS_COM_LINK = "https://avatars.example/u/placeholder.png";

    public DialAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        helper.setText(R.id.header, item.header);
        helper.setVisible(R.id.more, item.isMore());
        helper.addOnClickListener(R.id.more);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MySection mySection) {
        WatchFacesResponse.WatchFace watchFace = mySection.t;
        helper.setText(R.id.tv, watchFace.getDialName());
        helper.setText(R.id.btn, "￥" + watchFace.getSellingPrice());
        ImageView imageView = helper.getView(R.id.iv);
        helper.addOnClickListener(R.id.btn);
        // A preview that is empty or does not start with "http" is replaced by the fixed
        // placeholder image address, so Glide always receives a web URL.
        Glide.with(mContext)
                .load(TextUtils.isEmpty(watchFace.getDialPreView()) || !watchFace.getDialPreView().startsWith("http") ?
                        HTTPS_AVATARS_COM_LINK : watchFace.getDialPreView())
                .into(imageView);
    }
}
