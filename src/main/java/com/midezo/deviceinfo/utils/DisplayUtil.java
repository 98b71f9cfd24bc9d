package com.midezo.deviceinfo.utils;

/**
 * deviceinfo 模块沿用 baselibrary 的屏幕尺寸与 dp/px 换算（dip2px、px2dip、getScreenWidth）。
 */
public class DisplayUtil extends com.lk.baselibrary.utils.DisplayUtil {
}
