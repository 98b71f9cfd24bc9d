package com.midezo.deviceinfo.rxretrofit;

import com.lk.baselibrary.base.BaseResponse;

/**
 * This module's name for the adddevice module's ResponseSubscriber: onSuccess for code 0,
 * onFailure (a toast of the server's msg) otherwise.
 */
public abstract class ResponseSubscriber<T extends BaseResponse>
        extends com.midezo.adddevice.rxretrofit.ResponseSubscriber<T> {
}
