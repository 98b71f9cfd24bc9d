package com.dorrelix.location.utils;

import android.graphics.Bitmap;

/**
 * 轨迹动画的底图（地图截图），由打开 DrawPathActivity 的一方放入
 */
public class Staits {
    public static Bitmap shootcut;
}
