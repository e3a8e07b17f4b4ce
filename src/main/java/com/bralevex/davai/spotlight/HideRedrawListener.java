/*
 * Redraws the overlay on each frame of the shrink animation, so onDraw picks up the falling
 * animated value and narrows the cleared shape.
 */
package com.bralevex.davai.spotlight;

import android.animation.ValueAnimator;

public class HideRedrawListener implements ValueAnimator.AnimatorUpdateListener {

    public final SpotlightView view;

    public HideRedrawListener(SpotlightView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.invalidate();
    }

}
