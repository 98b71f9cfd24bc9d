package com.dorrelix.mine.utils;

/**
 * 与聊天模块的 DialogUtils 同一套两键对话框（showNormalDialog）
 */
public class DialogUtils extends com.lk.chatlibrary.utils.DialogUtils {
}
