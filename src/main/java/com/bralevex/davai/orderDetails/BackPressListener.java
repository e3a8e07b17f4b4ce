/*
 * Forwards a click to the hosting activity's back-press handling, so the button acts like the
 * system back key.
 */
package com.bralevex.davai.orderDetails;

import android.view.View;

public final class BackPressListener implements View.OnClickListener {
    public final OrderDetailsScreen screen;

    public BackPressListener(OrderDetailsScreen orderDetailsScreen) {
        this.screen = orderDetailsScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached to an
        // activity.
        this.screen.requireActivity().onBackPressed();
    }
}
