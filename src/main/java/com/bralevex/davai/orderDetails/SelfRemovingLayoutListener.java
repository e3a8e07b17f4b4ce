/*
 * Global layout listener that unregisters itself from the layout container's view tree on its
 * first layout pass and does nothing else. It must be registered on that same container's observer
 * for the removal to match.
 */
package com.bralevex.davai.orderDetails;

import android.view.ViewTreeObserver;

public class SelfRemovingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final OrderDetailsScreen screen;

    public SelfRemovingLayoutListener(OrderDetailsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onGlobalLayout() {
        screen.binding.layoutContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
