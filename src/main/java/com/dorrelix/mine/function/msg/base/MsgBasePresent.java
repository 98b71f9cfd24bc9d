package com.dorrelix.mine.function.msg.base;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * 消息中心 presenter 的基类：持有界面、生命周期和请求帮助类
 */
public class MsgBasePresent<V, E> {
    protected V view;
    protected LifecycleProvider<E> lifecycleProvider;
    protected MsgRxHelper<E> mMsgRxHelper;

    public MsgBasePresent(V view, LifecycleProvider<E> lifecycleProvider, MsgRxHelper<E> msgRxHelper) {
        this.view = view;
        this.lifecycleProvider = lifecycleProvider;
        this.mMsgRxHelper = msgRxHelper;
    }
}
