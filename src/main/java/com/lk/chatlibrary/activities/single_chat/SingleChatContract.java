/*
 * Defines the two sides of the single chat screen's view and presenter split: View lists the
 * callbacks that deliver results to the screen, and Presenter lists the requests the screen makes.
 * The send callbacks hand back the question_id that was given to the matching send request, for
 * both success and failure.
 */
package com.lk.chatlibrary.activities.single_chat;

import com.lk.baselibrary.bean.AllChatInfoResponse;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.chatlibrary.base.BaseView;
import com.lk.chatlibrary.bean.response.VideoCallResponse;

import java.util.List;

public class SingleChatContract {

    public interface View extends BaseView<SingleChatPresenter> {

        void sendMessageSuccess(ChatMessage sendMessage, double question_id);

        void sendMessageFail(double question_id);

        void getNewMessageSuccess(List<ChatMessage> messages);

        void showNotNetWork();

        void getHistorySuccess(List<ChatMessage> messages);

        void getHistoryError();

        void deleteMessage();

        void requestVideoSuccess(VideoCallResponse videoCallResponse);
    }

    public interface Presenter {
        void sendTextMessage(AllChatInfoResponse.SingleChatInfo chatInfo, String content, double question_id);

        void sendSoundMessage(AllChatInfoResponse.SingleChatInfo chatInfo, String url, float time, double question_id);

        void sendPicMessage(AllChatInfoResponse.SingleChatInfo chatInfo, String url, double question_id);

        void getChatHistory(AllChatInfoResponse.SingleChatInfo chatInfo, ChatMessage oldestMessage, int pageSize);

        void deleteMessage(AllChatInfoResponse.SingleChatInfo chatInfo, List<ChatMessage> messages);

        void reportChat(ChatMessage message, String reason);
    }
}
