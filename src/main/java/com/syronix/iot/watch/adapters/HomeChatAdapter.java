package com.syronix.iot.watch.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.lk.baselibrary.bean.AllChatInfoResponse;
import com.lk.baselibrary.customview.CircleImageView;
import com.lk.baselibrary.utils.ChatTimeUtil;
import com.lk.chatlibrary.utils.EmojiUtil;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.DingLayoutManager;
import com.squareup.picasso.Picasso;
import com.syronix.iot.watch.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Home chat list that mixes one-to-one chats and group chats. The view type comes from the runtime
 * class of each item.
 */
public class HomeChatAdapter extends RecyclerView.Adapter {

    public static final int VIEW_SINGLE = 1;
    public static final int VIEW_GROUP = 2;

    /**
     * Fallback avatars for group members or devices with no usable avatar. They are used only when
     * building the combined group head.
     */
    public static final String DEV_DEFAULT_HEAD_URL = "http://api.vendor.example/static/device.png";
    public static final String USER_DEFAULT_HEAD_URL = "http://api.vendor.example/static/account/account.png";

    private Context context;

    private List<AllChatInfoResponse.ChatInfo> dataList;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(AllChatInfoResponse.ChatInfo info);
    }

    public HomeChatAdapter(Context context, List<AllChatInfoResponse.ChatInfo> dataList) {
        this.context = context;
        this.dataList = dataList;
        // Every adapter shares one image loader, so no threads, cache or HTTP client pile up.
        picasso = DeviceListViewAdapter.picasso;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private final Picasso picasso;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than VIEW_SINGLE gets the group layout. Both layouts feed ChatHolder, so
        // both need the same view ids.
        if (viewType == VIEW_SINGLE) {
            return new ChatHolder(LayoutInflater.from(context).inflate(R.layout.item_home_chat_view, parent, false));
        } else {
            return new ChatHolder(
                LayoutInflater.from(context).inflate(R.layout.item_home_chat_group_view, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AllChatInfoResponse.ChatInfo info = dataList.get(position);

        ChatHolder chatHolder = (ChatHolder) holder;

        // The cast relies on getItemViewType: a SingleChatInfo item gives VIEW_SINGLE, and every
        // other item is cast to GroupInfo.
        if (holder.getItemViewType() == VIEW_SINGLE) {
            AllChatInfoResponse.SingleChatInfo singleChatInfo = (AllChatInfoResponse.SingleChatInfo) info;
            chatHolder.chatTitleTv.setText(singleChatInfo.getName());

            // The count badge shows only for a count above zero; null or zero hides it.
            if (singleChatInfo.getMsgNum() != null && singleChatInfo.getMsgNum().intValue() > 0) {
                chatHolder.chatMsgCount.setText("" + singleChatInfo.getMsgNum());
                chatHolder.chatMsgCount.setVisibility(View.VISIBLE);
            } else {
                chatHolder.chatMsgCount.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(singleChatInfo.getAvator()) && !singleChatInfo.getAvator().endsWith("default.jpg")) {
                picasso.load(singleChatInfo.getAvator())
                    .placeholder(R.drawable.ic_kid_head)
                    .error(R.drawable.ic_kid_head)
                    .fit()
                    .into(chatHolder.headIv);
            } else {
                chatHolder.headIv.setImageResource(R.drawable.ic_kid_head);
            }

            if (singleChatInfo.getMessage() != null) {
                // Type 4 content is an emoji id shown by its name. Type 3 shows the voice label.
                // Any other type shows the raw content.
                if (singleChatInfo.getMessage().getType() == 4) {
                    chatHolder.chatMsgTv.setText(
                        EmojiUtil.getEmojiById(singleChatInfo.getMessage().getContent()).getName());
                } else {
                    chatHolder.chatMsgTv.setText(
                        singleChatInfo.getMessage().getType() == 3 ? "[语音]" : singleChatInfo.getMessage().getContent());
                }
                // The timestamp is multiplied by 1000 before formatting; for example, 1.5 becomes
                // 1500.
                chatHolder.chatTimeTv.setText(ChatTimeUtil.getNewChatTime((long) (singleChatInfo.getMessage()
                    .getTimestamp() * 1000.0)));
            } else {
                // Without a last message, both texts are reset so a reused row does not keep the
                // previous chat's text.
                chatHolder.chatMsgTv.setText("-");
                chatHolder.chatTimeTv.setText("");
            }
        } else {
            AllChatInfoResponse.GroupInfo groupInfo = (AllChatInfoResponse.GroupInfo) info;
            // An empty group name falls back to the family group label.
            chatHolder.chatTitleTv.setText(TextUtils.isEmpty(groupInfo.getName()) ? "家庭群聊" : groupInfo.getName());

            if (groupInfo.getMsgNum() != null && groupInfo.getMsgNum().intValue() > 0) {
                chatHolder.chatMsgCount.setText("" + groupInfo.getMsgNum());
                chatHolder.chatMsgCount.setVisibility(View.VISIBLE);
            } else {
                chatHolder.chatMsgCount.setVisibility(View.GONE);
            }

            // Null means the group has no devices and no members.
            String[] urls = getUrls(groupInfo);
            if (urls == null) {
                chatHolder.headIv.setImageResource(R.drawable.ic_kid_head);
            } else {
                // The joined URL string is stored on the item and also used as the view tag. The
                // combined bitmap is rebuilt only when the tag differs, so rebinding the same
                // group does not fetch the images again.
                groupInfo.urls = Arrays.toString(urls);
                // 标识改变时刷新即可
                if (chatHolder.headIv.getTag() == null || !chatHolder.headIv.getTag().equals(groupInfo.urls)) {
                    CombineBitmap.init(context)
                        .setLayoutManager(new DingLayoutManager())
                        .setSize(40)
                        .setGap(1)
                        .setUrls(urls)
                        .setImageView(chatHolder.headIv)
                        .build();
                    // 使用tag标记
                    chatHolder.headIv.setTag(groupInfo.urls);
                }
            }

            if (groupInfo.getMessage() != null) {
                if (groupInfo.getMessage().getType() == 4) {
                    chatHolder.chatMsgTv.setText(
                        EmojiUtil.getEmojiById(groupInfo.getMessage().getContent()).getName());
                } else {
                    chatHolder.chatMsgTv.setText(
                        groupInfo.getMessage().getType() == 3 ? "[语音]" : groupInfo.getMessage().getContent());
                }
                chatHolder.chatTimeTv.setText(ChatTimeUtil.getNewChatTime((long) (groupInfo.getMessage()
                    .getTimestamp() * 1000.0)));
            } else {
                chatHolder.chatMsgTv.setText("-");
                chatHolder.chatTimeTv.setText("");
            }

        }

        // The item is read from dataList when the click happens, using the position captured at
        // this bind.
        chatHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(dataList.get(position));
                }
            }
        });
    }

    /**
     * Collects at most four avatars, devices first, then members into the slots that remain. For
     * example, 3 devices and 5 members give 3 device URLs and 1 member URL. An empty or
     * default.jpg avatar is replaced by the default URL for its kind.
     */
    private String[] getUrls(AllChatInfoResponse.GroupInfo groupInfo) {
        List<String> urls = new ArrayList<>();
        if (groupInfo.getDevices() != null && !groupInfo.getDevices().isEmpty()) {
            for (AllChatInfoResponse.GroupChatDevice device : groupInfo.getDevices()) {
                if (urls.size() >= 4) {
                    break;
                }
                if (!TextUtils.isEmpty(device.getAvator()) && !device.getAvator().endsWith("default.jpg")) {
                    urls.add(device.getAvator());
                } else {
                    urls.add(DEV_DEFAULT_HEAD_URL);
                }
            }
        }
        if (urls.size() < 4 && groupInfo.getMembers() != null && !groupInfo.getMembers().isEmpty()) {
            for (AllChatInfoResponse.GroupChatMember member : groupInfo.getMembers()) {
                if (urls.size() >= 4) {
                    break;
                }
                if (!TextUtils.isEmpty(member.getAvator()) && !member.getAvator().endsWith("default.jpg")) {
                    urls.add(member.getAvator());
                } else {
                    urls.add(USER_DEFAULT_HEAD_URL);
                }
            }
        }
        if (urls.isEmpty()) {
            return null;
        }
        String[] urlsArr = new String[urls.size()];
        urlsArr = urls.toArray(urlsArr);
        return urlsArr;
    }

    @Override
    public int getItemCount() {
        return dataList.isEmpty() ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        AllChatInfoResponse.ChatInfo info = dataList.get(position);
        return info instanceof AllChatInfoResponse.SingleChatInfo ? VIEW_SINGLE : VIEW_GROUP;
    }

    /**
     * Clears and refills the list held since construction, so the caller's original list changes
     * too. Passing that same list here leaves it empty, because it is cleared before the copy.
     */
    public void refresh(List<AllChatInfoResponse.ChatInfo> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Ids are positions, so an item's id changes when items shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One holder serves both layouts. An id missing from a layout leaves its field null.
     */
    class ChatHolder extends RecyclerView.ViewHolder {

        CircleImageView headIv;
        TextView chatTitleTv;
        TextView chatMsgTv;
        TextView chatTimeTv;
        TextView chatMsgCount;
        BGABadgeLinearLayout badgeLayout;

        public ChatHolder(View itemView) {
            super(itemView);
            badgeLayout = itemView.findViewById(R.id.bga_head_root);
            headIv = itemView.findViewById(R.id.iv_chat_head);
            chatTitleTv = itemView.findViewById(R.id.tv_chat_title);
            chatMsgTv = itemView.findViewById(R.id.tv_chat_msg);
            chatTimeTv = itemView.findViewById(R.id.tv_chat_time);
            chatMsgCount = itemView.findViewById(R.id.tv_msg_count);
        }
    }
}
