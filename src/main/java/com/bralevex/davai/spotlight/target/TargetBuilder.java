/*
 * Base of fluent target builders, holding the center, shape and interpolator that subclasses read
 * in their build step; both setters return the builder cast to its subclass type so calls can be
 * chained.
 */
package com.bralevex.davai.spotlight.target;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.bralevex.davai.spotlight.shape.CircleShape;
import com.bralevex.davai.spotlight.shape.SpotlightShape;

import java.lang.ref.WeakReference;

public abstract class TargetBuilder<T extends TargetBuilder<T, S>, S extends TargetBase> {

    public PointF center;
    public SpotlightShape shape;
    public TimeInterpolator interpolator;

    public static final PointF origin = new PointF(0f, 0f);
    public static final TimeInterpolator defaultInterpolator = new DecelerateInterpolator(2f);
    public static final SpotlightShape defaultShape = new CircleShape(100f);

    /**
     * Starts from shared static defaults: center at the origin, a circle of size 100 and a
     * decelerating interpolator with factor 2, with the same default objects used by every
     * builder.
     */
    public TargetBuilder(Activity activity) {
        this.center = origin;
        this.shape = defaultShape;
        this.interpolator = defaultInterpolator;

        new WeakReference<Activity>(activity);
    }

    /**
     * Centers on the view's midpoint in window coordinates; integer halving drops the fraction, so
     * offset (40, 300) with size 201x100 gives (140, 350).
     */
    public T centerOn(View view) {
        int offset[] = new int[2];
        int width, height;

        view.getLocationInWindow(offset);
        width = offset[0] + view.getWidth() / 2;
        height = offset[1] + view.getHeight() / 2;
        center = new PointF(width, height);

        // This unchecked cast holds only when T is the concrete subclass itself.
        return (T) this;
    }

    public T setShape(SpotlightShape shape) {
        this.shape = shape;

        return (T) this;
    }
}
