/*
 * Mutable x/y pair with public fields, used by AnimatorPath and PathEvaluator.
 */
package com.dorrelix.location.function.locus.cricle;

/**
 * 路径上的一个点
 */
public class PathPoint {
    public float mX;
    public float mY;

    public PathPoint(float x, float y) {
        mX = x;
        mY = y;
    }
}
