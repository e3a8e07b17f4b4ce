package com.bralevex.davai.spotlight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.bralevex.davai.spotlight.target.TargetBase;

public class SpotlightView extends FrameLayout {

    public final Paint overlayPaint = new Paint();

    /* A reusable paint that can draw clear space */
    public final Paint clearPaint = new Paint();

    /* The animation being run on the current target */
    public ValueAnimator animator;

    /* The current subject being displayed */
    public TargetBase currentTarget;

    /* The background color resource of the overlay */
    public int color;

    public SpotlightView(Context context, int backgroundColor, final SpotlightTapListener listener) {
        super(context, null);

        this.color = backgroundColor;

        bringToFront();
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps only count once the current target is fully shown
                if (animator == null || animator.isRunning() || !((Float) animator.getAnimatedValue() > 0f)) {
                    return;
                }

                if (listener != null) {
                    if (((SpotlightTapAdapter) listener).spotlight.dismissOnTap) {
                        ((SpotlightTapAdapter) listener).spotlight.showNextTarget();
                    }
                }
            }
        });
    }

    /**
     * The core drawing method used to render the overlay on the screen. Note: this is also called
     * when the redraw listeners call <code>invalidate()</code>.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Resolve the overlay color
        overlayPaint.setColor(ContextCompat.getColor(getContext(), color));

        // And start drawing
        // Cover the whole screen
        canvas.drawRect(0f, 0f, canvas.getWidth(), canvas.getHeight(), overlayPaint);

        // Clear the target's shape, scaled by the current animation value
        if (animator != null && currentTarget != null) {
            currentTarget.shape
                    .draw(canvas, currentTarget.center, (Float) animator.getAnimatedValue(), clearPaint);
        }
    }

}
