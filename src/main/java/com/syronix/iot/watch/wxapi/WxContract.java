/*
 * Pairs a WeChat entry view, which reports bind success, supplies a Context and closes itself
 * through myFnish, with a presenter that forwards intents to the SDK handler, starts the WeChat
 * step and fetches info for an authorisation code.
 */
package com.syronix.iot.watch.wxapi;

import android.content.Context;
import android.content.Intent;

import com.midezo.adddevice.base.mvp.IBasePresenter;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public interface WxContract {

    interface IView extends IBaseView {
        void bindWxSuccess();

        Context getContext();

        void myFnish();
    }

    interface IPresenter extends IBasePresenter {
        void onNewIntent(Intent intent, IWXAPIEventHandler wxEntryActivity);

        void wxGo();

        void getWxInfo(String code);
    }
}
