/*
 * Base RxJava subscriber for replies extending BaseResponse. onNext sends code 0 to the subclass's
 * onNormal and anything else, null included, to onAbnormal, which shows a toast. For 401 or 402,
 * onAbnormal also clears the activity stack and opens the login screen. onError shows a toast only
 * for an unknown host or a timeout.
 */
package com.dorrelix.mine.rxfamily;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.utils.ToastUtil;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class RxSubscriber<T extends BaseResponse> extends DisposableSubscriber<T> {
    protected static final String TAG = "RxSubscriber";

    @Override
    public void onNext(T response) {
        if (response != null && response.getCode() == 0) {
            onNormal(response);
        } else {
            onAbnormal(response);
        }
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        // Other throwables are only printed.
        if (t instanceof UnknownHostException) {
            ToastUtil.toastShort("请检查您的网络设置");
        } else if (t instanceof SocketTimeoutException) {
            ToastUtil.toastShort("请求超时，请稍后再试");
        }
    }

    @Override
    public void onComplete() {
        Log.i(TAG, "操作完成");
    }

    public void onAbnormal(T response) {
        if (response == null) {
            ToastUtil.toastShort("服务器访问失败");
        } else if (response.getCode() == 99999) {
            Log.e("TAG", "===========重复签到======");
        } else {
            // The toast below still runs after reLogin, showing the server message or "未知错误" plus
            // the code, for example "未知错误401".
            if (response.getCode() == 402 || response.getCode() == 401) {
                reLogin();//token 失效 重新登录
            }

            String msg = response.getMsg();
            if (msg == null) {
                msg = "未知错误" + response.getCode();
            }
            ToastUtil.toastShort(msg);
        }
    }

    public abstract void onNormal(T response);

    private void reLogin() {
        Intent intent = new Intent();
        // The target class is the runtime package name plus ".wxapi.ChooseLoginActivity". NEW_TASK
        // together with CLEAR_TASK starts it in a fresh task.
        intent.setClassName(MyApplication.getContext().getPackageName(),
                MyApplication.getContext().getPackageName() + ".wxapi.ChooseLoginActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


        //退出所有非登陆界面
        Activity activity = AppManager.getLastActivity();
        if (activity == null) {
            return;
        }

        // The activity is passed to pop before finishAllActivity, and its own finish() comes only
        // after startActivity, so the login intent is launched from it.
        AppManager.pop(activity);
        AppManager.finishAllActivity();
        activity.startActivity(intent);

        activity.finish();
    }
}
