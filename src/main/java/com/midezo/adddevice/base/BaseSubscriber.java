/*
 * Base RxJava subscriber that hands each item to onSuccess and turns any error into a short toast
 * chosen by the exception type, then logs it.
 */
package com.midezo.adddevice.base;

import android.util.Log;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.lk.baselibrary.utils.LogUtil;
import com.midezo.deviceinfo.utils.ToastUtil;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class BaseSubscriber<T> extends DisposableSubscriber<T> {

    public abstract void onSuccess(T data);

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onError(Throwable e) {
        // Unknown host, socket timeout, connect failure and HTTP error each get a fixed message;
        // any other throwable shows its own message and is logged.
        if (e instanceof UnknownHostException) {
            ToastUtil.showShortToast("请打开网络");
        } else if (e instanceof SocketTimeoutException) {
            ToastUtil.showShortToast("请求超时，请稍后再试");
        } else if (e instanceof ConnectException) {
            ToastUtil.showShortToast("连接失败");
        } else if (e instanceof HttpException) {
            ToastUtil.showShortToast("请求异常");
        }else {
            ToastUtil.showShortToast(e.getMessage());
            LogUtil.e("其他错误 : " + e.getMessage());
        }
        e.printStackTrace();
        // Logs the stack of a new Throwable, that is, the place where onError runs, not the stack
        // of e, which printStackTrace above already prints.
        Log.e("TAG", Log.getStackTraceString(new Throwable()));
    }

    @Override
    public void onNext(T result) {
        // Subclasses receive items only through onSuccess; onComplete does nothing.
        onSuccess(result);
    }

    @Override
    public void onComplete() {
    }
}
