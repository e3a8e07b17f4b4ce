package com.bralevex.davai.util;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.bralevex.davai.trackingProgress.SignSeekBar;

/**
 * Moves a SignSeekBar's progress from one value to another over the animation's duration. Start
 * it with the bar's startAnimation.
 */
public class ProgressAnimation extends Animation {

    public final SignSeekBar bar;
    public final float from;
    public final float to;

    public ProgressAnimation(SignSeekBar bar, float from, float to) {
        this.bar = bar;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        bar.setProgress(from + (to - from) * interpolatedTime);
    }
}
