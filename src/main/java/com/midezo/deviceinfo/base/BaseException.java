/*
 * Unchecked exception with only a message, so stream lambdas can throw it without declaring it.
 */
package com.midezo.deviceinfo.base;

/**
 * 业务异常：流中抛出后由订阅者的 onError 收到。
 */
public class BaseException extends RuntimeException {

    public BaseException(String message) {
        super(message);
    }
}
