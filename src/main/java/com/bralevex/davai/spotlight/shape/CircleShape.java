/*
 * Clears a circle at the target point whose radius is the animated value times the stored radius.
 * For example, a value of 0.5 with radius 40 gives 20.
 */
package com.bralevex.davai.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public class CircleShape implements SpotlightShape {

    public float radius;

    public CircleShape(float radius) {
        this.radius = radius;
    }

    @Override
    public int getSize() {
        // The reported size is the diameter, truncated to an int.
        return (int) (radius * 2);
    }

    @Override
    public void draw(Canvas canvas, PointF point, float value, Paint clear) {
        canvas.drawCircle(point.x, point.y, value * radius, clear);
    }

}
