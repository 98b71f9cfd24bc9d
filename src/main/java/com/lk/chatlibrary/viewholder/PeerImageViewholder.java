/*
 * Holder for an image message from the other side; the constructor forwards every argument to
 * BaseViewholder and keeps nothing itself.
 */
package com.lk.chatlibrary.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.chatlibrary.base.BaseViewholder;
import com.squareup.picasso.Picasso;

/**
 * 对方发来的图片消息
 */
public class PeerImageViewholder extends BaseViewholder {

    public PeerImageViewholder(Context context, Activity activity, @NonNull View itemView, Picasso picasso,
            DataCache dataCache, GreenDaoManager greenDaoManager) {
        super(context, activity, itemView, picasso, dataCache, greenDaoManager);
    }

    @Override
    protected void bind(ChatMessage message) {
        // All drawing is left to the inherited bindImage, so changes to how images look belong
        // there.
        bindImage(message);
    }
}
