/*
 * Adds a send-state step after the base class has bound the time label and content. The state is
 * read from the message itself, and a resend tap changes that same message object before the
 * callback sees it.
 */
package com.lk.chatlibrary.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.chatlibrary.R;
import com.lk.chatlibrary.adapter.ResendCallBack;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 自己发出的一行：发送中显示转圈，发送失败（sendState 2）显示感叹号，点它重发。
 */
public abstract class BaseSelfViewholder extends BaseViewholder {
    /**
     * May stay null; then taps on the fail icon do nothing.
     */
    protected ResendCallBack callBack;
    private View sendingView;
    private View failView;

    public BaseSelfViewholder(Context context, Activity activity, @NonNull View itemView, Picasso picasso,
                              DataCache dataCache, GreenDaoManager greenDaoManager) {
        super(context, activity, itemView, picasso, dataCache, greenDaoManager);
        sendingView = itemView.findViewById(R.id.chat_sending);
        failView = itemView.findViewById(R.id.chat_send_fail);
    }

    public void setCallBack(ResendCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void setData(List<ChatMessage> messages, int position) {
        super.setData(messages, position);
        showSendState(messages.get(position));
    }

    private void showSendState(ChatMessage message) {
        // Any state other than 1 or 2 hides both views; for example sendState 0 shows neither.
        sendingView.setVisibility(message.getSendState() == 1 ? View.VISIBLE : View.GONE);
        failView.setVisibility(message.getSendState() == 2 ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind, so it always refers to the message this row
        // currently shows.
        failView.setOnClickListener(v -> {
            if (callBack != null) {
                // Setting state 1 and redrawing hides the fail icon and shows the sending view
                // before the callback's outcome is known.
                message.setSendState(1);
                showSendState(message);
                callBack.send(message);
            }
        });
    }
}
