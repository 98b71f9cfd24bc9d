/*
 * Groups the two interfaces for the main screen. View lists the callbacks the screen accepts:
 * toasts, the chat number, JuPhoon video support and key results, device updates, unread message
 * counts, video call results, update prompts and Bairui redirect success or failure. Presenter
 * lists the requests the screen can start. View is tied to MainPresenter through BaseView.
 */
package com.syronix.iot.watch.activities.main;

import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.rxretrofit.response.MessageCountResponse;
import com.lk.chatlibrary.base.BaseView;

public class MainContract {
    public interface View extends BaseView<MainPresenter> {
        void showShortToast(String error);

        void setChatNumber(int totalMsg);

        void checkDeviceSupportJuPhoonVideo();

        void getJuPhonKeySuccess(String juphoon_key);

        void updataeLocalDevices();

        void getAccountUnreadMessageSuc(MessageCountResponse messageCountResponse);

        void requestVideoSuccess(VideoCallResponse videoId);

        /**
         * 需要更新APP
         */
        void showUpdateDialog(String downUrl, String version, int recharge, String updateInfo);

        /**
         * 百睿跳转记录
         *
         * @param clickNum
         * @param redirectUrl
         */
        void getBairuiAccountMessageSuc(int clickNum, String redirectUrl);

        /**
         * 百睿跳转记录
         */
        void getBairuiAccountMessageFail();
    }

    public interface Presenter {
        /**
         * 查询设备有没有超过限制
         *
         * @param imei
         * @param stuId
         * @param video_type
         */
        void checkDeviceCount(String imei, String stuId, String video_type);

        /**
         * 获取会话消息
         */
        void getAccountMessage();

        /**
         * 获取未读消息数
         */
        void getAccountUnreadMessage();

        /**
         * 获取群组信息
         */
        void getChatGroupMembers();

        /**
         * 获取广告配置
         */
        void getAdConfig();

        /**
         * 获取百睿的账号信息
         */
        void getBairuiAccountMessage();
    }
}
