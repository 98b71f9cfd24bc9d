/*
 * Loads an image from url into an ImageView with Picasso, showing placeHolderImg while it loads
 * and errorImg on failure, and passes it through CircleTransform. fit() waits until the view is
 * measured so the image is resized to the view's bounds.
 */
package com.lk.baselibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;
import com.syronix.iot.watch.utils.CircleTransform;

public class PicassoUtil {
    @SuppressLint("CheckResult")
    public static void loadImage(Context context,ImageView imageView,int errorImg,int placeHolderImg, String url){
         RequestOptions options = new RequestOptions()
                 .error(errorImg)
                 .placeholder(placeHolderImg)
                 .override(150,150)
                 .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Picasso.with returns one shared Picasso instance for the process.
        Picasso.with(context).load(url)
                .priority(Picasso.Priority.NORMAL)
                .placeholder(placeHolderImg).error(errorImg)  //站位图
                .transform(new CircleTransform())
                .fit().into(imageView);
    }
}
