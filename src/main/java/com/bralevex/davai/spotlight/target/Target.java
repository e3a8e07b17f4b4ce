package com.bralevex.davai.spotlight.target;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bralevex.davai.R;
import com.bralevex.davai.spotlight.SpotlightTargetListener;
import com.bralevex.davai.spotlight.shape.SpotlightShape;

public class Target extends TargetBase {

    public Target(SpotlightShape shape,
                   PointF center,
                   View view,
                   long duration,
                   TimeInterpolator interpolator,
                   SpotlightTargetListener listener,
                   Object tag) {
        super(shape, center, view, duration, interpolator, listener);
    }

    public static class Builder extends TargetBuilder<Builder, Target> {
        /**
         * Must be set before build(); its context and its R.id.container child are used for
         * placement.
         */
        public View view;

        public Builder(Activity activity) {
            super(activity);
        }

        /**
         * Sets the view shown over the target (the callers' other name for it is container).
         */
        public Builder setOverlay(View view) {
            this.view = view;
            return this;
        }

        public Builder setContainer(View view) {
            return setOverlay(view);
        }

        /**
         * Puts the container on the side of the target with more screen room, then builds a Target
         * with a fixed duration of 1000L.
         */
        public Target build() {
            // height of the screen
            int height;
            // 0 places the container near the top, 1 places it below the target
            int mode = 0;
            float heightRatio;
            float heightRatio1;

            // container view
            LinearLayout container;

            // center and shape of the target view
            PointF cent = center;
            SpotlightShape shapes = shape;
            // layout that holds the container
            View v = this.view;

            // screen size
            Point size = new Point();

            // initialize
            WindowManager manager = (WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE);
            // get screen size
            manager.getDefaultDisplay().getSize(size);
            // get height of the screen
            height = size.y;

            // calculate the height ratio( with respect to the top and bottom parts of the view )
            heightRatio  = cent.y / height;
            // Example: on a 2000 px screen with center y 1500, the ratios are 0.75 above and 0.25
            // below, so mode stays 0.
            heightRatio1 = (height - cent.y) / height;

            /**
             *  Use the following logic to decide which side of the target view has more space.
             *  R1 = Ratio of the space above the target center to the screen height.
             *  R2 = Ratio of the space below the target center to the screen height.
             *
             *  Select MODE_NORMAL if ( R1 > R2 ) otherwise select MODE_INVERT
             */
            // select MODE_NORMAL
            if( heightRatio > heightRatio1 ) mode = 0;
            // select MODE_INVERT
            else mode = 1;

            // The view must contain a LinearLayout with id container, or build() throws.
            container = (LinearLayout) v.findViewById(R.id.container);


            container.setPadding(100, 0, 100, 0);
            switch(mode){
                case 0:
                    // Mode 0 applies its position only after layout, through the listener, at a
                    // fixed y of 200.
                    ViewTreeObserver observer = container.getViewTreeObserver();
                    observer.addOnGlobalLayoutListener( new PositionListener(container));
                    break;
                case 1: {
                    // place the container below the target
                    // calculate the height of shape
                    float f = shapes.getSize();

                    // half the shape plus a margin
                    f = (float) (f / 2 + 100f);

                    // calculate the bottom value
                    f = cent.y + f;

                    // Example: shape size 200 and center y 600 give 600 + 100 + 100 = 700.
                    container.setY((int) f);

                    break;
                }
            }

            return new Target(shape, center, this.view, 1000L, interpolator, null, null);
        }
    }
}
