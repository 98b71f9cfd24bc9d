/*
 * A base callback meant to be subclassed. By default onSuccess ignores the result, and onError
 * only logs the request object it is given.
 */
package com.welmelin.video.callback;

import org.tmoonslf4j.Logger;
import org.tmoonslf4j.LoggerFactory;

/**
 * 逻辑层回调：onError 的参数为 Integer 错误码（调用方按 int 取）。
 */
public class SimpleLogicCallBack<T> {
    private Logger logger = LoggerFactory.getLogger(getClass());

    public void onSuccess(T t) {
    }

    public void onError(Object reqObj) {
        logger.error("SimpleLogicCallBack", "onError: " + reqObj);
    }
}
