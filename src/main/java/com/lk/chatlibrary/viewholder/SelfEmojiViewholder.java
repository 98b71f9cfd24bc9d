/*
 * Holder for an emoji message the user sent; every constructor argument goes to
 * BaseSelfViewholder, and nothing is kept here.
 */
package com.lk.chatlibrary.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.chatlibrary.base.BaseSelfViewholder;
import com.squareup.picasso.Picasso;

/**
 * 自己发出的表情消息
 */
public class SelfEmojiViewholder extends BaseSelfViewholder {

    public SelfEmojiViewholder(Context context, Activity activity, @NonNull View itemView, Picasso picasso,
            DataCache dataCache, GreenDaoManager greenDaoManager) {
        super(context, activity, itemView, picasso, dataCache, greenDaoManager);
    }

    @Override
    protected void bind(ChatMessage message) {
        // All drawing is left to the inherited bindEmoji, so changes to how sent emoji look belong
        // there.
        bindEmoji(message);
    }
}
