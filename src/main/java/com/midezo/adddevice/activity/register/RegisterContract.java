/*
 * Declares the callbacks the presenter makes into the registration screen: registration success or
 * failure, the token step and the code step. The presenter side adds nothing to its base.
 */
package com.midezo.adddevice.activity.register;

import com.midezo.adddevice.base.mvp.IBasePresenter;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.midezo.adddevice.rxretrofit.response.OauthTokenResponse;
import com.midezo.deviceinfo.rxretrofit.response.SmsCheckCodeResponse;

public interface RegisterContract {
    interface IView extends IBaseView{
        void registSuccess();
        void registFailure();
        void onOauthToken(OauthTokenResponse response);
        void onSmsCheckCode(SmsCheckCodeResponse response);
    }

    interface IPresenter extends IBasePresenter{

    }
}
