/*
 * Pairs the chat screen's callbacks with the presenter's send, history, delete and report
 * requests. ChatPresenter reaches the screen only through View, and the screen reaches the
 * presenter only through Presenter.
 */
package com.lk.chatlibrary.activities.chat;

import com.lk.baselibrary.bean.AllChatInfoResponse;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.chatlibrary.base.BaseView;
import com.lk.chatlibrary.bean.response.VideoCallResponse;

import java.util.List;

public class ChatContract {
    public interface View extends BaseView<ChatPresenter> {

        void getHistorySuccess(List<ChatMessage> messages);


        void getNewMessageSuccess(List<ChatMessage> messages);

        /**
         * sendTime is handed back unchanged on both success and failure, so the view can tell
         * which of its sends has finished.
         */
        void sendMessageSuccess(ChatMessage message, double sendTime);

        void sendMessageFail(double sendTime);

        void getHistoryError();

        void deleteMessage();


        void showNotNetWork();

        void requestVideoSuccess(VideoCallResponse response);
    }

    public interface Presenter {
        void sendSoundMessage(AllChatInfoResponse.GroupInfo groupInfo, String path, float mDuration, double sendTime);

        void sendPicMessage(AllChatInfoResponse.GroupInfo groupInfo, String path, double sendTime);

        void sendTextMessage(AllChatInfoResponse.GroupInfo groupInfo, String content, double sendTime);

        /**
         * type selects the query as ChatPresenter handles it: 0 for newer than message, 1 for
         * older than it, 2 for no filter.
         */
        void getChatHistory(AllChatInfoResponse.GroupInfo groupInfo, ChatMessage message, int type);

        void deleteMessage(AllChatInfoResponse.GroupInfo groupInfo, List<ChatMessage> data);

        void reportChat(ChatMessage chatMessage,String report);

    }
}
