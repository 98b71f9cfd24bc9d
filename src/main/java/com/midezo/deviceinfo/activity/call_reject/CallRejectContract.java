/*
 * Links the stranger-call screen and its presenter: the view sends rejectCall with the wanted
 * flag, and the presenter answers through rejectCallSuccess or rejectCallFail.
 */
package com.midezo.deviceinfo.activity.call_reject;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;

public interface CallRejectContract {
    interface IView extends IBaseView {
        void rejectCallSuccess();
        void rejectCallFail(String msg);
    }

    interface IPresenter extends IBasePresenter {
        void rejectCall(int flag);

    }
}
