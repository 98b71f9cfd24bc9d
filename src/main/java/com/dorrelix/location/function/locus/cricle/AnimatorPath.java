/*
 * Collects the points of a polyline: moveTo starts a new one by discarding earlier points, lineTo
 * appends, and getPoints returns the live internal list rather than a copy.
 */
package com.dorrelix.location.function.locus.cricle;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 由折线点组成的动画路径
 */
public class AnimatorPath {
    private final ArrayList<PathPoint> mPoints = new ArrayList<>();

    public void moveTo(float x, float y) {
        mPoints.clear();
        mPoints.add(new PathPoint(x, y));
    }

    public void lineTo(float x, float y) {
        mPoints.add(new PathPoint(x, y));
    }

    public Collection<PathPoint> getPoints() {
        return mPoints;
    }
}
