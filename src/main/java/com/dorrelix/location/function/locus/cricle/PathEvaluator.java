/*
 * Linearly interpolates into a fresh PathPoint: for t = 0.5 between (0,0) and (10,20) it returns
 * (5,10).
 */
package com.dorrelix.location.function.locus.cricle;

import android.animation.TypeEvaluator;

/**
 * 两点之间按比例直线插值
 */
public class PathEvaluator implements TypeEvaluator<PathPoint> {

    @Override
    public PathPoint evaluate(float t, PathPoint startValue, PathPoint endValue) {
        return new PathPoint(startValue.mX + t * (endValue.mX - startValue.mX),
                startValue.mY + t * (endValue.mY - startValue.mY));
    }
}
