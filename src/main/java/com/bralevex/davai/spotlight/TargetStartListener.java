/*
 * Passes the start of a target's grow animation on to that target's own listener, by calling
 * onTargetStarted.
 */
package com.bralevex.davai.spotlight;

import android.animation.Animator;

import com.bralevex.davai.spotlight.target.TargetBase;

public class TargetStartListener extends SimpleAnimatorListener {

    public final TargetBase target;

    public TargetStartListener(Spotlight spotlight, TargetBase target) {
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        SpotlightTargetListener listener = target.listener;
        // With no listener set, the start goes unreported, but the animation still runs.
        if (listener != null) {
            listener.onTargetStarted(target);
        }
    }
}
