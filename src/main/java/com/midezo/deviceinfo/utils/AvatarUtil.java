/*
 * Only passes the activity to the parent; all behaviour is inherited.
 */
package com.midezo.deviceinfo.utils;

import android.app.Activity;

/**
 * 本模块对"我的"模块 AvatarUtil 的称呼：拍照或从相册取图。
 */
public class AvatarUtil extends com.dorrelix.mine.utils.AvatarUtil {

    public AvatarUtil(Activity activity) {
        super(activity);
    }
}
