/*
 * Contract between LoginActivity and LoginPresenter, extending the WXEntry view and presenter
 * contracts with the SMS-code steps. getOauthToken answers through onOauthToken and getCheckCode
 * through onSmsCheckCode. The two login calls cover password and SMS modes.
 */
package com.syronix.iot.watch.login;

import com.midezo.adddevice.rxretrofit.response.OauthTokenResponse;
import com.midezo.deviceinfo.rxretrofit.response.SmsCheckCodeResponse;
import com.syronix.iot.watch.wxapi.WXEntryContract;

public interface LoginContract {

    interface IView extends WXEntryContract.IView {
        void onOauthToken(OauthTokenResponse response);

        void onSmsCheckCode(SmsCheckCodeResponse response);
    }

    interface IPresenter extends WXEntryContract.IPresenter {
        void getOauthToken();

        /**
         * checkCode is the code the caller generated, which the SMS service is asked to send to
         * phone.
         */
        void getCheckCode(String token, String phone, int checkCode);

        void passwordLogin(String phone, String pwd, String cid);

        void smsLogin(String phone, String checkCode);
    }
}
