/*
 * Declares the view and presenter roles for WeChat login: the view supplies a Context; the
 * presenter logs in, re-handles intents through a WeChat event handler and fetches user info from
 * a code.
 */
package com.syronix.iot.watch.wxapi;

import android.content.Context;
import android.content.Intent;

import com.lk.baselibrary.dao.UserInfo;
import com.midezo.adddevice.base.mvp.IBasePresenter;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public interface WXEntryContract {

    interface IView extends IBaseView {
        Context getContext();
    }

    interface IPresenter extends IBasePresenter {
        void wxLogin(int bindWx, UserInfo userInfo);

        void onNewIntent(Intent intent, IWXAPIEventHandler iwxapiEventHandler);

        void getWxInfo(String code);
    }
}
