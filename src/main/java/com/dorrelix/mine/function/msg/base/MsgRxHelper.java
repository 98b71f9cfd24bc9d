package com.dorrelix.mine.function.msg.base;

import com.midezo.deviceinfo.base.RxHelper;

/**
 * 消息中心的请求线程切换与生命周期绑定，与 deviceinfo 模块的 RxHelper 同一套（getFlowable）
 */
public class MsgRxHelper<E> extends RxHelper<E> {
}
