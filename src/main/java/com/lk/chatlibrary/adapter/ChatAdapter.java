/*
 * Feeds a RecyclerView with a chat history and picks one of eight message layouts for each row,
 * based on the message's type code and on whether the sender is the current user. getItemViewType
 * maps each row to an ITEM_TYPE ordinal. onCreateViewHolder turns that ordinal into an inflated
 * layout plus the matching view holder, and onBindViewHolder hands that holder the whole list and
 * its position. Every holder shares the adapter's message list, cache and database manager. Long
 * presses on a peer voice bubble go to the listener set on the adapter, and self holders receive
 * the resend callback.
 */
package com.lk.chatlibrary.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.chatlibrary.R;
import com.lk.chatlibrary.activities.chat.ChatActivity;
import com.lk.chatlibrary.base.BaseSelfViewholder;
import com.lk.chatlibrary.base.BaseViewholder;
import com.lk.chatlibrary.viewholder.PeerAudioViewholder;
import com.lk.chatlibrary.viewholder.PeerEmojiViewholder;
import com.lk.chatlibrary.viewholder.PeerImageViewholder;
import com.lk.chatlibrary.viewholder.PeerTextViewholder;
import com.lk.chatlibrary.viewholder.SelfAudioViewholder;
import com.lk.chatlibrary.viewholder.SelfEmojiViewholder;
import com.lk.chatlibrary.viewholder.SelfImageViewholder;
import com.lk.chatlibrary.viewholder.SelfTextViewholder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<BaseViewholder> {
    private static final String TAG = "ChatAdapter";
    // 列表项样式：区分自己发送和对方发送的消息
    private enum ITEM_TYPE {
        /**
         * These ordinals are the view type integers, so reordering the constants changes every
         * mapping. PEER_TEXT must stay first, because the fallback value 0 in getItemViewType
         * relies on it.
         */
        PEER_TEXT, SELF_TEXT,
        PEER_IMAGE, SELF_IMAGE,
        PEER_AUDIO, SELF_AUDIO,
        PEER_EMOJI, SELF_EMOJI
    }

    private Activity activity;
    private Picasso picasso;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * This list is held by reference, not copied, so whoever changes it must notify the adapter;
     * holders read from this same list in setData.
     */
    private List<ChatMessage> messages;// 整个聊天记录
    private List<String> chatUnplays;// 未播放的语音
    private DataCache dataCache;
    /**
     * Read once in the constructor, so a later change of user in the cache does not affect which
     * messages count as our own.
     */
    private UserInfo userInfo;// 当前用户个人信息
    private GreenDaoManager greenDaoManager;// 数据库操作类
    private ResendCallBack callBack;
    /**
     * Read when the press happens, so it can be set or replaced after holders already exist.
     */
    private ChatActivity.onItemLongClickListener onItemLongClickListener;// 列表项长按监听


    public void setOnItemlongClickListener(ChatActivity.onItemLongClickListener onItemlongClickListener){
        this.onItemLongClickListener = onItemlongClickListener;
    }


    /**
     * dataCache and chatUnplays must not be null, since both are dereferenced here. chatUnplays is
     * only passed on to peer voice holders.
     */
    public ChatAdapter(Context context, Activity activity, Picasso picasso,
                       List<ChatMessage> chat, List<String> chatUnplays,
                       DataCache dataCache, GreenDaoManager greenDaoManager) {
        layoutInflater = LayoutInflater.from(context);
        this.activity = activity;
        this.picasso = picasso;
        this.context = context;
        this.messages = chat;
        this.chatUnplays = chatUnplays;
        this.dataCache = dataCache;
        this.greenDaoManager = greenDaoManager;
        this.userInfo = dataCache.getUser();
        LogUtil.i("chatUnplays", "ChatAdapter -- chatUnplays长度" + chatUnplays.size());
    }


    @NonNull
    @Override
    public BaseViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 对方 消息 文本样式
        if (viewType == ITEM_TYPE.PEER_TEXT.ordinal()) {
            View view = layoutInflater.inflate(R.layout.item_chat_message_peer_text, parent, false);
            return new PeerTextViewholder(context, activity, view, picasso, dataCache, greenDaoManager);
        } else if (viewType == ITEM_TYPE.SELF_TEXT.ordinal()) { // 我发送 文本消息 样式
            View view = layoutInflater.inflate(R.layout.item_chat_message_self_text, parent, false);
            return new SelfTextViewholder(context, activity, view, picasso, dataCache, greenDaoManager);
        } else if (viewType == ITEM_TYPE.PEER_IMAGE.ordinal()) { // 对方发送 图片
            View view = layoutInflater.inflate(R.layout.item_chat_message_peer_image, parent, false);
            return new PeerImageViewholder(context, activity, view, picasso, dataCache, greenDaoManager);
        } else if (viewType == ITEM_TYPE.SELF_IMAGE.ordinal()) { // 我发送 图片样式
            View view = layoutInflater.inflate(R.layout.item_chat_message_self_image, parent, false);
            return new SelfImageViewholder(context, activity, view, picasso, dataCache, greenDaoManager);
        } else if (viewType == ITEM_TYPE.PEER_AUDIO.ordinal()) { // 对方 音频
            // Only the peer voice layout gets a long-press hook, and it is attached to the
            // voice_lin bubble rather than the whole row.
            final View itemView  = layoutInflater.inflate(R.layout.item_chat_message_peer_audio, parent, false);
            // 长按语音条时把所在位置交给列表项长按监听
            final LinearLayout voice_lin = itemView.findViewById(R.id.voice_lin);
            voice_lin.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    Log.d(TAG, "onLongClick: luoyi061911");
                    // The position is looked up at press time instead of being captured at
                    // creation, because this holder is recycled for other rows. The cast requires
                    // the host activity to be a ChatActivity, and the result can be
                    // RecyclerView.NO_POSITION while a layout is pending.
                    int position = ((ChatActivity)activity).chat_recy.getChildAdapterPosition(itemView);
                    if (onItemLongClickListener!=null){
                        Log.d(TAG, "onLongClick: luoyi06192---" + position);

                        onItemLongClickListener.onItemLongClick(((ChatActivity)activity).chat_recy,itemView,position);
                        // Returning true consumes the long press. Returning false when no listener
                        // is set lets the view's default handling continue.
                        return true;
                    }else {
                        return false;
                    }

                }
            });


            return new PeerAudioViewholder(context, activity, itemView, chatUnplays, picasso, dataCache, greenDaoManager);
        } else if (viewType == ITEM_TYPE.SELF_AUDIO.ordinal()) { // 我的 语音
            View view = layoutInflater.inflate(R.layout.item_chat_message_self_audio, parent, false);
            return new SelfAudioViewholder(context, activity, view, picasso, dataCache, greenDaoManager);
        } else if (viewType == ITEM_TYPE.PEER_EMOJI.ordinal()) { // 对方 表情
            View view = layoutInflater.inflate(R.layout.item_chat_message_peer_emoji, parent, false);
            return new PeerEmojiViewholder(context, activity, view, picasso, dataCache, greenDaoManager);
        } else if (viewType == ITEM_TYPE.SELF_EMOJI.ordinal()) { // 自己的 表情
            View view = layoutInflater.inflate(R.layout.item_chat_message_self_emoji, parent, false);
            return new SelfEmojiViewholder(context, activity, view, picasso, dataCache, greenDaoManager);
        } else {
            return null;
        }
    }

    public void setResendCallback(ResendCallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewholder holder, int position) {
        // This runs again each time a holder is recycled, so the resend callback is reapplied on
        // every bind. Self holders get null if setResendCallback was never called.
        holder.setData(messages, position);
        if (holder instanceof BaseSelfViewholder) {
            ((BaseSelfViewholder) holder).setCallBack(callBack);
        }

    }


    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {

        int type = messages.get(position).getType();

        // A sender id that differs from the current user's openid selects the peer branch, and
        // getSenderID must not be null or equals throws. For example, a type 3 message from
        // someone else gives PEER_AUDIO.ordinal() = 4, while the same message sent by this user
        // gives SELF_AUDIO.ordinal() = 5.
        if (!messages.get(position).getSenderID().equals(userInfo.getOpenid())) {
            switch (type) {
                case 1:
                case 10005:
                    // 文本，对方的 10005 类型消息也按文本显示
                    return     ITEM_TYPE.PEER_TEXT.ordinal();
                case 2:
                    return     ITEM_TYPE.PEER_IMAGE.ordinal();
                case 3:
                    return      ITEM_TYPE.PEER_AUDIO.ordinal();
                case 4:
                    return ITEM_TYPE.PEER_EMOJI.ordinal();
                default:
                    // Unknown type codes return 0, which is the ordinal of PEER_TEXT, so they are
                    // drawn with the peer text layout.
                    return 0;
            }
        } else {
            switch (type) {
                case 1:
                    return     ITEM_TYPE.SELF_TEXT.ordinal();
                case 2:
                    return     ITEM_TYPE.SELF_IMAGE.ordinal();
                case 3:
                    return     ITEM_TYPE.SELF_AUDIO.ordinal();
                case 4:
                    return ITEM_TYPE.SELF_EMOJI.ordinal();
                default:
                    // The fallback here is also 0, so a self-sent message of type 10005, or of any
                    // unknown code, is shown with the peer text layout.
                    return 0;
            }
        }
    }




}
