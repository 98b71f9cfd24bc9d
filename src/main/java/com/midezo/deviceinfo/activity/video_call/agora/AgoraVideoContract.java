/*
 * Pairs the presenter and view interfaces for the video call screen. Each presenter request about
 * missed calls or hanging up is answered through one or more of the view callbacks once the server
 * replies or fails.
 */
package com.midezo.deviceinfo.activity.video_call.agora;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;

public class AgoraVideoContract {

    interface IPresenter extends IBasePresenter {
        void getMissedCall(String imei);
        void getMissedCallNick(String imei);
        void hungupVideoCall(String userid, int status);
        void getCallIsHungUp(String userid);
    }

    interface IView extends IBaseView {
        void onGetMissedCallSuccess(String name, String desc_msg, String img_url, int cusorx, int cusory);
        void onGetMissedCallNickSuccess(String name);
        void onGetMissedCallFail();
        void onHungupCompleted();
        void onGetHungUpSuccess();
        void onGetHungUpFail(String msg);
    }

}
