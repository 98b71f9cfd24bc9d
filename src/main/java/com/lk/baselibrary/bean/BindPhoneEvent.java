package com.lk.baselibrary.bean;

/**
 * 账号的手机号改过了（个人资料保存后发出）。
 */
public class BindPhoneEvent {
}
