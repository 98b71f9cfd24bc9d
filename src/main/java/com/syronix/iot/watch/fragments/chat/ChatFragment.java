/*
 * Chat list tab: on every resume, and on any of four EventBus chat events, it asks the presenter
 * to reload. The presenter pushes the merged group-and-single list back through showChats into the
 * adapter. A tap opens SingleChatActivity for a single chat or ChatActivity for a group, picking
 * which of the group's watches to attach by the cached current device. EventBus registration spans
 * onCreate to onDestroy.
 */
package com.syronix.iot.watch.fragments.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.bean.AllChatInfoResponse;
import com.lk.baselibrary.bean.GetCharNumber;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.event.ChatBaseEvent;
import com.lk.baselibrary.mqtt.event.ChatSingleEvent;
import com.lk.chatlibrary.activities.chat.ChatActivity;
import com.lk.chatlibrary.activities.single_chat.SingleChatActivity;
import com.syronix.iot.watch.R;
import com.syronix.iot.watch.adapters.HomeChatAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页的微聊页：列出家庭群聊和与手表的单聊（最后一条消息、未读数），点开进入群聊或单聊。
 * 每次回到这一页、收到新的聊天推送、或聊天页读完记录后，都重新向服务器取一次列表和未读数。
 */
public class ChatFragment extends BaseFragment implements ChatFrgContract.View, HomeChatAdapter.OnItemClickListener {

    @Inject
    GreenDaoManager greenDaoManager;
    @Inject
    DataCache dataCache;
    @Inject
    ChatFrgPresenter presenter;

    private HomeChatAdapter adapter;
    /**
     * Starts empty and is only the list the adapter is built with; later data arrives through
     * showChats.
     */
    private final List<AllChatInfoResponse.ChatInfo> chats = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection is done in onCreate so that the presenter and dataCache exist before
        // createView and onResume; the presenter's setupListener also calls setPresenter on this
        // view.
        DaggerChatFrgComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .chatFrgModule(new ChatFrgModule(this, this))
                .build()
                .inject(this);
        // Registered for the whole life of the fragment, not just while it is visible, so chat
        // events still trigger reloads in the background; the unregister in onDestroy is the only
        // matching call.
        EventBus.getDefault().register(this);
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        RecyclerView chatList = view.findViewById(R.id.rv_chat_list);
        chatList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HomeChatAdapter(context, chats);
        adapter.setOnItemClickListener(this);
        chatList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up messages read or sent in the chat screens.
        presenter.getAllChatInfo();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setPresenter(ChatFrgPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showChats(List<AllChatInfoResponse.ChatInfo> chats) {
        // The parameter shadows the chats field; the new list goes to the adapter's refresh, not
        // into the field.
        adapter.refresh(chats);
    }

    @Override
    public void onItemClick(AllChatInfoResponse.ChatInfo info) {
        Intent intent;
        // Anything that is not a SingleChatInfo is cast to GroupInfo.
        if (info instanceof AllChatInfoResponse.SingleChatInfo) {
            intent = new Intent(context, SingleChatActivity.class);
            intent.putExtra("single_chat_info", info);
        } else {
            AllChatInfoResponse.GroupInfo groupInfo = (AllChatInfoResponse.GroupInfo) info;
            intent = new Intent(context, ChatActivity.class);
            intent.putExtra("group_chat_info", groupInfo);
            // 群里的当前手表，没有就取第一块
            if (groupInfo.getDevices() != null && !groupInfo.getDevices().isEmpty()) {
                AllChatInfoResponse.GroupChatDevice chatDevice = groupInfo.getDevices().get(0);
                // There is no break, so all devices are scanned: if two share the current IMEI the
                // later one is attached, and with no match the first device stays.
                for (AllChatInfoResponse.GroupChatDevice device : groupInfo.getDevices()) {
                    if (TextUtils.equals(device.getImei(), dataCache.getDevice().getImei())) {
                        chatDevice = device;
                    }
                }
                intent.putExtra("group_chat_device", chatDevice);
            }
        }
        startActivity(intent);
    }

    /**
     * All four subscribers run on the main thread and do the same full reload; the event contents
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessage(ChatMessage message) {
        presenter.getAllChatInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatBaseEvent(ChatBaseEvent event) {
        presenter.getAllChatInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatSingleEvent(ChatSingleEvent event) {
        presenter.getAllChatInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCharNumber(GetCharNumber event) {
        presenter.getAllChatInfo();
    }
}
