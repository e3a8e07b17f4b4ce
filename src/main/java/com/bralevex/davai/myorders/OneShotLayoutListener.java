package com.bralevex.davai.myorders;

import android.view.ViewTreeObserver;

/**
 * Runs once on the first layout of the order tabs and then removes itself.
 */
public class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MyOrdersScreen screen;

    public OneShotLayoutListener(MyOrdersScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onGlobalLayout() {
        screen.binding.tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
