/*
 * Redraws the overlay on each frame of a target's grow animation, so the cleared shape widens as
 * the value rises from 0 to 1.
 */
package com.bralevex.davai.spotlight;

import android.animation.ValueAnimator;

public class ShowRedrawListener implements ValueAnimator.AnimatorUpdateListener {

    public final SpotlightView view;

    public ShowRedrawListener(SpotlightView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.invalidate();
    }

}
