/*
 * The view asks its presenter to submit one call's talk time and wait time. The presenter answers
 * back to the view through uploadSuccess or uploadFailed.
 */
package com.midezo.deviceinfo.activity.video_call.juphoon;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;

/**
 * 菊风视频/语音通话界面与其 presenter 的约定
 */
public interface JuPhoonVideoContract {

    interface IPresenter extends IBasePresenter {

        /**
         * 上报本次通话时长（秒）与接通前等待时长（秒）
         */
        void submitTotalDuration(String imei, int videoTime, String videoId, int waitDuration);
    }

    interface IView extends IBaseView {

        void uploadSuccess();

        /**
         * @param isNormalFinish 上报失败后是否直接关闭界面
         */
        void uploadFailed(boolean isNormalFinish);
    }
}
