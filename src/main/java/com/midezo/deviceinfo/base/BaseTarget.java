/*
 * Turns Picasso's three-callback Target into one abstract success method; the failure and
 * placeholder callbacks do nothing.
 */
package com.midezo.deviceinfo.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso 的 Target：只关心图片加载成功。
 */
public abstract class BaseTarget implements Target {

    public abstract void onBitmapLoadedSuccess(Bitmap bitmap);

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        onBitmapLoadedSuccess(bitmap);
    }

    /**
     * Empty, so subclasses get no callback when a load fails.
     */
    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
