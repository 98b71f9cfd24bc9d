/*
 * Subscriber base that routes each value: a BaseResponse with a non-zero code goes to onAbnormal,
 * and everything else goes to onNormal. Errors, completion and the default abnormal handling are
 * all forwarded to one shared mine-module subscriber held per instance.
 */
package com.dorrelix.location.rxfamily;

import com.lk.baselibrary.base.BaseResponse;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * 与 com.dorrelix.mine.rxfamily.RxSubscriber 相同的处理（code 0 走 onNormal，其余走 onAbnormal，
 * 出错与异常码的提示交给它），另外也接受不是 BaseResponse 的数据（如逐条的 Rails），这些都走 onNormal。
 */
public abstract class RxSubscriber<T> extends DisposableSubscriber<T> {
    private final com.dorrelix.mine.rxfamily.RxSubscriber<BaseResponse> common =
            new com.dorrelix.mine.rxfamily.RxSubscriber<BaseResponse>() {
                @Override
                public void onNormal(BaseResponse response) {
                }
            };

    @Override
    public void onNext(T response) {
        if (response instanceof BaseResponse && ((BaseResponse) response).getCode() != 0) {
            onAbnormal(response);
        } else {
            onNormal(response);
        }
    }

    @Override
    public void onError(Throwable t) {
        common.onError(t);
    }

    @Override
    public void onComplete() {
        common.onComplete();
    }

    public void onAbnormal(T response) {
        // The cast holds because onNext calls this only for BaseResponse values; calling it
        // directly with any other type throws ClassCastException.
        common.onAbnormal((BaseResponse) response);
    }

    public abstract void onNormal(T response);
}
