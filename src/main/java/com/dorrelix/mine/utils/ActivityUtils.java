package com.dorrelix.mine.utils;

/**
 * 与 lk 基础库的 ActivityUtils 同一套方法（addFragmentToActivity）
 */
public class ActivityUtils extends com.lk.baselibrary.utils.ActivityUtils {
}
