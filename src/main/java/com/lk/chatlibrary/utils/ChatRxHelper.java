package com.lk.chatlibrary.utils;

import com.dorrelix.mine.rxfamily.RxHelper;

/**
 * 聊天请求的线程切换，与 RxHelper 相同：io_main() 在 io 线程请求，结果回到主线程。
 */
public class ChatRxHelper extends RxHelper {
}
