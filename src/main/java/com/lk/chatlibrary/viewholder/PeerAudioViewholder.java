/*
 * Binds an incoming voice message through the base helper. It shows an unplayed dot while the
 * message's content address is in the shared list, and on a tap it clears that mark in memory and
 * in the database before playing.
 */
package com.lk.chatlibrary.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.gen.ChatUnplayDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.chatlibrary.R;
import com.lk.chatlibrary.base.BaseViewholder;
import com.lk.chatlibrary.managers.MediaManager;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 对方发来的语音消息。地址在未播放列表（表 CHAT_UNPLAY）里的显示红点，播放后从列表和表里去掉。
 */
public class PeerAudioViewholder extends BaseViewholder {
    private List<String> chatUnplays;

    public PeerAudioViewholder(Context context, Activity activity, @NonNull View itemView, List<String> chatUnplays,
            Picasso picasso, DataCache dataCache, GreenDaoManager greenDaoManager) {
        super(context, activity, itemView, picasso, dataCache, greenDaoManager);
        // The list reference is kept, not copied, so removals here are seen by whoever passed it
        // in.
        this.chatUnplays = chatUnplays;
    }

    @Override
    protected void bind(ChatMessage message) {
        View voiceView = bindVoice(message);
        View unplayView = itemView.findViewById(R.id.chat_unplay);
        // Set on every bind, because a reused holder would otherwise keep the previous message's
        // dot.
        unplayView.setVisibility(chatUnplays.contains(message.getContent()) ? View.VISIBLE : View.GONE);
        voiceView.setOnClickListener(v -> {
            // remove returns true only the first time, so the delete runs once and later taps just
            // play the message again.
            if (chatUnplays.remove(message.getContent())) {
                greenDaoManager.getSession().getChatUnplayDao().queryBuilder()
                        .where(ChatUnplayDao.Properties.Audio_url.eq(message.getContent()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                unplayView.setVisibility(View.GONE);
            }
            MediaManager.getInstance().playSound(message.getContent(), null);
        });
    }
}
