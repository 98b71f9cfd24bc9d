/*
 * Declares the calls between the watch SMS screen and its presenter: fetch, delete and mark-read
 * requests go one way, and the list and delete confirmations come back.
 */
package com.midezo.deviceinfo.activity.device_sms;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.response.SmsResponse;

import java.util.List;

/**
 * 手表收到的短信：列表、删除、标为已读。
 */
public interface DeviceSmsContract {

    interface IView extends IBaseView {

        void onSmsList(List<SmsResponse.SMS> list);

        /** position 是删除前该短信在列表里的位置 */
        void onDelSuccess(int position);
    }

    interface IPresenter extends IBasePresenter {

        void getDeviceSms();

        /**
         * position comes back unchanged in onDelSuccess.
         */
        void delDeviceSms(int position, String id);

        void readSms(SmsResponse.SMS sms);
    }
}
