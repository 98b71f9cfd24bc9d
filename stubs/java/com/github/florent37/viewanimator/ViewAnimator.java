package com.github.florent37.viewanimator;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Stand-in for florent37's ViewAnimator (not served): scale animation on platform animators.
 */
public class ViewAnimator {
    private final View view;
    private float[] scale;
    private long duration = 300;

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    public ViewAnimator scale(float... values) {
        this.scale = values;
        return this;
    }

    public ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimatorSet start() {
        AnimatorSet set = new AnimatorSet();
        if (scale != null) {
            set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", scale), ObjectAnimator.ofFloat(view, "scaleY", scale));
        }
        set.setDuration(duration);
        set.start();
        return set;
    }
}
