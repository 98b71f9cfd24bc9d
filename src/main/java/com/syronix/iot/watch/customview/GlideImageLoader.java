/*
 * Loads banner images. Each banner entry must be a SlideShowResponse.SlideshowBean, since any
 * other type fails the cast with a ClassCastException. Glide loads the bean's image into the view,
 * showing banner1 while loading and on error.
 */
package com.syronix.iot.watch.customview;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;
import com.syronix.iot.watch.R;
import com.syronix.iot.watch.bean.SlideShowResponse;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        SlideShowResponse.SlideshowBean bannerBean = (SlideShowResponse.SlideshowBean) path;
        // Glide 加载图片
        RequestOptions options=new RequestOptions();
        options .error(R.drawable.banner1)
                .placeholder(R.drawable.banner1);
        Glide.with(context).
                load(bannerBean.getImage()).apply(options).into(imageView);
    }
}
