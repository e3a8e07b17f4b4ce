package com.bralevex.davai.spotlight;

import android.animation.Animator;

/**
 * Listener added to the Spotlight show animation. Pushes the callback events and triggers the first
 * target.
 */
public class FadeInListener extends SimpleAnimatorListener {

    public final Spotlight spotlight;

    public FadeInListener(Spotlight spotlight) {
        this.spotlight = spotlight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Spotlight.showFirstTarget(spotlight);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        SpotlightCallback listener = spotlight.listener;
        if (listener != null) {
            listener.onShown();
        }
    }
}
