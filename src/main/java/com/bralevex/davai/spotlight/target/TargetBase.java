/*
 * Plain holder for one spotlight target: its shape, center point, view, animation duration,
 * interpolator and listener, all kept in public mutable fields.
 */
package com.bralevex.davai.spotlight.target;

import android.animation.TimeInterpolator;
import android.graphics.PointF;
import android.view.View;

import com.bralevex.davai.spotlight.SpotlightTargetListener;
import com.bralevex.davai.spotlight.shape.SpotlightShape;

public class TargetBase {

    public PointF center;
    public long duration;
    public View target;
    public SpotlightShape shape;
    public TimeInterpolator interpolator;
    public SpotlightTargetListener listener;

    /**
     * Stores each argument as given, with no null checks; the view argument is kept in the field
     * named target.
     */
    public TargetBase(SpotlightShape shape,
                      PointF center,
                      View view,
                      long duration,
                      TimeInterpolator interpolator,
                      SpotlightTargetListener listener) {
        this.shape = shape;
        this.center = center;
        this.target = view;
        this.duration = duration;
        this.interpolator = interpolator;
        this.listener = listener;
    }

}
