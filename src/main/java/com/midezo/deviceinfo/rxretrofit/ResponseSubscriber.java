package com.midezo.deviceinfo.rxretrofit;

import com.lk.baselibrary.base.BaseResponse;

/**
 * This module's name for the adddevice module's ResponseSubscriber: onSuccess for code 0,
 * onFailure (a toast of the server's msg) otherwise. onFail is this module's second name for the
 * failure hook: it runs after onFailure.
 */
public abstract class ResponseSubscriber<T extends BaseResponse>
        extends com.midezo.adddevice.rxretrofit.ResponseSubscriber<T> {

    @Override
    public void onFailure(T response) {
        super.onFailure(response);
        onFail(response);
    }

    public void onFail(T response) {
    }
}
