/*
 * Plays a one-shot shake on a view: over one duration it shrinks and returns to full size while
 * rotating back and forth, with all three properties driven by keyframes in a single
 * ObjectAnimator.
 */
package com.syronix.iot.watch.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Property;
import android.view.View;

public class AnimUtil {

    /**
     * @param view
     * @param scaleXY 原图均先缩小到此比例
     * @param staScaleXY 如需每次抖动后停留缩小,此处设置停留时的缩放比例,若为1.0则不会停留
     * @param angle 摇晃角度
     * @param duration 时长
     */
    public static void startShakeByProperty(View view, float scaleXY, float staScaleXY,
                                     float angle, long duration) {

        // The scale keyframes sit at fractions 0, 0.25, 0.5, 0.75 and 1. For example, scaleXY 0.9
        // and staScaleXY 0.95 give 1.0, 0.9, 0.95, 0.95, 1.0, so the view ends at full size
        // whatever the arguments.
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1.0f), Keyframe.ofFloat(0.25f, scaleXY),
                Keyframe.ofFloat(0.5f, staScaleXY), Keyframe.ofFloat(0.75f, staScaleXY),
                Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1.0f), Keyframe.ofFloat(0.25f, scaleXY),
                Keyframe.ofFloat(0.5f, staScaleXY), Keyframe.ofFloat(0.75f, staScaleXY),
                Keyframe.ofFloat(1f, 1f));

        // Rotation swings between -angle and +angle every tenth of the duration, reaching nine
        // extremes before it settles back to 0 degrees at the end.
        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(.1f, -angle),
                Keyframe.ofFloat(.2f, angle), Keyframe.ofFloat(.3f, -angle),
                Keyframe.ofFloat(.4f, angle), Keyframe.ofFloat(.5f, -angle),
                Keyframe.ofFloat(.6f, angle), Keyframe.ofFloat(.7f, -angle),
                Keyframe.ofFloat(.8f, angle), Keyframe.ofFloat(.9f, -angle),
                Keyframe.ofFloat(1f, 0f));

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhRotate);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }
}
