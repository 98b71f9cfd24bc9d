package com.midezo.deviceinfo.base;

/**
 * 本模块对 adddevice 模块 BaseSubscriber 的称呼：onSuccess 收结果，出错时提示。
 */
public abstract class BaseSubscriber<T> extends com.midezo.adddevice.base.BaseSubscriber<T> {
}
