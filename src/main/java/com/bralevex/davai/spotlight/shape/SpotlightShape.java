package com.bralevex.davai.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public interface SpotlightShape {

    /**
     * @return the size of the shape
     */
    int getSize();

    void draw(Canvas canvas, PointF point, float value, Paint clear);

}
