/*
 * Global-layout callback that sets the given LinearLayout's y position to a fixed 200 pixels on
 * each layout pass while it is registered.
 */
package com.bralevex.davai.spotlight.target;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public final class PositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LinearLayout layout;

    @Override
    public final void onGlobalLayout() {
        this.layout.setY(200);
    }

    public PositionListener(LinearLayout layout){
        this.layout = layout;
    }
}
