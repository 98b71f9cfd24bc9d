/*
 * Failed replies go through onFail, which subclasses may override; when it is not overridden,
 * onFail hands the reply back to the parent's failure handling.
 */
package com.midezo.deviceinfo.rxretrofit;

import com.lk.baselibrary.base.BaseResponse;

/**
 * deviceinfo 模块对 adddevice ResponseSubscriber 的同名类：code 非 0 时走 onFail（默认提示错误）。
 */
public abstract class ResponseSubscriber<T extends BaseResponse> extends com.midezo.adddevice.rxretrofit.ResponseSubscriber<T> {

    @Override
    public void onFailure(T response) {
        onFail(response);
    }

    public void onFail(T response) {
        super.onFailure(response);
    }
}
