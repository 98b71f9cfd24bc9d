/*
 * Pairs the step screen's view callbacks with its presenter requests: the activity implements
 * IView and calls setStep and queryStep, and results come back through the IView methods.
 */
package com.midezo.deviceinfo.activity.step;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.SetpListResponse;

public interface StepContract {

    interface IView extends IBaseView {
        void showTragetMocCountDialog();
        void viewSetSuccessTragetCount(String input);
        void viewGetSetpSuccess(SetpListResponse result);
        void viewGetSetpFailed(SetpListResponse result);
    }

    interface IPresenter extends IBasePresenter {
        /**
         * The switch value travels as a string and the target as an int; toggles send target 0.
         */
        void setStep(String openid,String access_token,String cmd,String options,int target,String imei);
        void queryStep(String openid,String access_token,String date,String startDate,String imei);
    }
}
