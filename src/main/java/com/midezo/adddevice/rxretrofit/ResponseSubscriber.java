/*
 * Splits each emitted response into success or failure using ResponseUtil.IsNormal, and hands
 * successes to the subclass through onSuccess. By default, a failure shows the response's message
 * as a short toast, or a generic server-error string when the response is null. That toast is
 * posted to AppManager's last activity so it runs on the UI thread. Subclasses can override
 * onFailure to replace this behaviour.
 */
package com.midezo.adddevice.rxretrofit;

import com.midezo.adddevice.R;
import com.midezo.adddevice.base.BaseSubscriber;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.utils.ResponseUtil;
import com.lk.baselibrary.utils.ToastUtil;

public abstract class ResponseSubscriber<T extends BaseResponse> extends BaseSubscriber<T> {
    @Override
    public abstract void onSuccess(T response);
    @Override
    public void onNext(T response) {
        // A null response also reaches onFailure if IsNormal returns false for it, and that case
        // is handled by the null branch below.
        if (ResponseUtil.IsNormal(response)){
            onSuccess(response);
        }else {
            onFailure(response);
        }
    }
    public void onFailure(final T response){
        // onNext may run off the main thread, so the toast is posted to the UI thread of the
        // activity AppManager returns last.
        AppManager.getLastActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (response!=null){
                    ToastUtil.toastShort(response.getMsg());
                }else {
                    ToastUtil.toastShort(R.string.ser_error);
                }
            }
        });
    }
}
