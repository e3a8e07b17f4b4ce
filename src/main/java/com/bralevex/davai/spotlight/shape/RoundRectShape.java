/*
 * Clears a rounded rectangle centred on the target point. Its half-width and half-height scale
 * with the animated value, while the corner radius stays fixed.
 */
package com.bralevex.davai.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

public class RoundRectShape implements SpotlightShape {
    public final float width;
    public final float height;
    private final float radius;

    public RoundRectShape(float width, float height, float radius) {
        this.width = width;
        this.height = height;
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas, PointF point, float value, Paint clear) {
        // With width 200, height 80 and a value of 0.5, the half sizes are 50 and 20, which clears
        // a 100 by 40 box.
        float w = width / 2f * value;
        float h = height / 2f * value;
        RectF rectF = new RectF(point.x - w, point.y - h, point.x + w, point.y + h);

        canvas.drawRoundRect(rectF, radius, radius, clear);
    }

    @Override
    public int getSize() {
        // Only the height is reported as the size, truncated to an int.
        return (int) height;
    }
}
