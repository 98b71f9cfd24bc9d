/*
 * setData first decides whether this row shows a time label, then calls the subclass's bind for
 * the message at that position. Subclasses use the helpers for text, image, voice or emoji, each
 * of which finds its view inside itemView and sets a click action. The shared Picasso, cache and
 * database objects come in through the constructor and are kept for subclasses.
 */
package com.lk.chatlibrary.base;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.ChatTimeUtil;
import com.lk.chatlibrary.R;
import com.lk.chatlibrary.activities.detail.DetailTextActivity;
import com.lk.chatlibrary.activities.photopicker.PhotoPickerActivity;
import com.lk.chatlibrary.managers.MediaManager;
import com.lk.chatlibrary.utils.EmojiUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * 聊天列表一行的基类。每行上方的时间只在与上一条相隔超过 5 分钟（或是第一条）时显示。
 */
public abstract class BaseViewholder extends RecyclerView.ViewHolder {
    /**
     * Compared with the difference of two getTimestamp values, which the code treats as seconds
     * because it multiplies by 1000 for the formatter.
     */
    private static final double TIME_GAP_SECONDS = 5 * 60;

    protected Context context;
    protected Activity activity;
    protected Picasso picasso;
    protected DataCache dataCache;
    protected GreenDaoManager greenDaoManager;
    protected TextView timeTv;

    public BaseViewholder(Context context, Activity activity, @NonNull View itemView, Picasso picasso,
                          DataCache dataCache, GreenDaoManager greenDaoManager) {
        super(itemView);
        this.context = context;
        this.activity = activity;
        this.picasso = picasso;
        this.dataCache = dataCache;
        this.greenDaoManager = greenDaoManager;
        // Every row layout needs R.id.chat_time; without it timeTv is null and showTime throws.
        timeTv = itemView.findViewById(R.id.chat_time);
    }

    /**
     * 时间标签和这一行的内容。
     */
    public void setData(List<ChatMessage> messages, int position) {
        showTime(messages, position);
        bind(messages.get(position));
    }

    protected abstract void bind(ChatMessage message);

    protected void showTime(List<ChatMessage> messages, int position) {
        ChatMessage message = messages.get(position);
        // Position 0 always shows the time. Example: timestamps 1000 and 1301 differ by 301 > 300,
        // so the label shows; 1000 and 1300 differ by exactly 300, so it is hidden.
        if (position == 0 || message.getTimestamp() - messages.get(position - 1).getTimestamp() > TIME_GAP_SECONDS) {
            // Scales seconds to milliseconds and drops any fraction before formatting.
            timeTv.setText(ChatTimeUtil.getNewChatTime((long) (message.getTimestamp() * 1000)));
            timeTv.setVisibility(View.VISIBLE);
        } else {
            timeTv.setVisibility(View.GONE);
        }
    }

    /**
     * 文字，点一下全屏显示。
     */
    protected void bindText(ChatMessage message) {
        TextView textTv = itemView.findViewById(R.id.chat_text);
        textTv.setText(message.getContent());
        textTv.setOnClickListener(v -> DetailTextActivity.newIntent(context, activity, message.getContent()));
    }

    /**
     * 图片：发送中是本机文件路径，发送成功后是服务器地址。点一下全屏查看。
     */
    protected void bindImage(ChatMessage message) {
        ImageView imageView = itemView.findViewById(R.id.chat_image);
        String content = message.getContent();
        // A leading slash means a local file path; any other string goes to Picasso as given.
        if (content.startsWith("/")) {
            picasso.load(new File(content)).fit().centerInside().into(imageView);
            imageView.setOnClickListener(v -> PhotoPickerActivity.newIntent(context, activity, Uri.fromFile(new File(content))));
        } else {
            picasso.load(content).fit().centerInside().into(imageView);
            imageView.setOnClickListener(v -> PhotoPickerActivity.newIntent(context, activity, content));
        }
    }

    /**
     * 语音：显示秒数，点语音条播放。
     */
    protected View bindVoice(ChatMessage message) {
        View voiceView = itemView.findViewById(R.id.voice_lin);
        TextView lengthTv = itemView.findViewById(R.id.chat_voice_len);
        // Rounds the duration to the nearest whole number (3.5 becomes 4) and appends two single
        // quotes.
        lengthTv.setText(Math.round(message.getDuration()) + "''");
        voiceView.setOnClickListener(v -> MediaManager.getInstance().playSound(message.getContent(), null));
        return voiceView;
    }

    protected void bindEmoji(ChatMessage message) {
        ImageView emojiView = itemView.findViewById(R.id.chat_emoji);
        // The message content holds the emoji id, which EmojiUtil resolves to a drawable resource.
        emojiView.setImageResource(EmojiUtil.getEmojiById(message.getContent()).getResId());
    }
}
