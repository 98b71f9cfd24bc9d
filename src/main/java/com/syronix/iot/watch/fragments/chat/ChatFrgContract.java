/*
 * Pairs the chat list view, which receives the merged list through showChats, with a presenter
 * whose getAllChatInfo starts each reload.
 */
package com.syronix.iot.watch.fragments.chat;

import com.lk.baselibrary.bean.AllChatInfoResponse;
import com.lk.chatlibrary.base.BaseView;

import java.util.List;

/**
 * 微聊页：群聊和与手表的单聊列表，带最后一条消息和未读数。
 */
public interface ChatFrgContract {
    interface View extends BaseView<ChatFrgPresenter> {
        void showChats(List<AllChatInfoResponse.ChatInfo> chats);
    }

    interface Presenter {
        void getAllChatInfo();
    }
}
