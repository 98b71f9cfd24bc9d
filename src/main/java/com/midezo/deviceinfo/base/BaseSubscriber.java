/*
 * Sends each emitted value to onSuccess or onFail by the server's answer code. Only BaseResponse
 * values are checked; any other value goes straight to onSuccess.
 */
package com.midezo.deviceinfo.base;

import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.utils.ResponseUtil;
import com.midezo.deviceinfo.utils.ToastUtil;

/**
 * deviceinfo 模块的 BaseSubscriber：在 adddevice 同名类之上，服务器回的 code 非 0 时走 onFail（默认提示消息）。
 */
public abstract class BaseSubscriber<T> extends com.midezo.adddevice.base.BaseSubscriber<T> {

    @Override
    public void onNext(T result) {
        // The instanceof test runs first, so onNext only calls onFail with a BaseResponse, and the
        // cast in onFail holds for these calls.
        if (result instanceof BaseResponse && !ResponseUtil.IsNormal((BaseResponse) result)) {
            onFail(result);
        } else {
            onSuccess(result);
        }
    }

    /**
     * Subclasses override this to replace the toast.
     */
    public void onFail(T response) {
        ToastUtil.showShortToast(((BaseResponse) response).getMsg());
    }
}
