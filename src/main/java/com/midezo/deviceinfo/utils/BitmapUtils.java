package com.midezo.deviceinfo.utils;

/**
 * 本模块对聊天模块 BitmapUtils 的称呼（读图成字节、压缩成文件）。
 */
public class BitmapUtils extends com.lk.chatlibrary.utils.BitmapUtils {
}
