/*
 * Defines the video call screen's contract. The presenter requests a call account, reports call
 * duration, loads the family list for video calls and fetches renewal information. The view
 * receives each result through a matching show or success method, and getProvider lets the
 * presenter read the provider choice from the view.
 */
package com.midezo.deviceinfo.activity.video_call;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.ReNewResponse;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;

public interface VideoCallContract {

    interface IPresenter extends IBasePresenter {

        void requestJuPhoonAccount(int provider);

        /**
         * Only totalDuration, videoId and used reach the server; isReleaseNotify is echoed back to
         * the view, and isReCall with providerType decide whether a new account request follows a
         * failed upload.
         */
        void submitTotalDuration(int totalDuration, boolean isReleaseNotify, String videoId, int used, boolean isReCall, int providerType);

        void getVideoFamilies();

        void renew();
    }

    interface IView extends IBaseView {

        int getProvider();

        void showPushTotalDuration(int totalDuration, boolean isReleaseNotify);

        void requestVideoPermissionSuccess(VideoCallResponse response);

        void showVideoFamilyList(VideoFamilyResponse list);

        void showAccountError(String msg);

        void showReNewMessage(ReNewResponse response);

    }
}
