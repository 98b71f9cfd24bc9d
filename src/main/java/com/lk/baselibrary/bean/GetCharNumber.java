package com.lk.baselibrary.bean;

/**
 * 聊天记录请求结束（成功或失败）后发出的事件，收到后可重新统计未读消息数。
 */
public class GetCharNumber {
}
