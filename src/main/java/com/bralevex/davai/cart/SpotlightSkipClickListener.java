/*
 * Shared click handler that moves the current cart spotlight on to its next target;
 * CartScreen.currentSpotlight must already be set.
 */
package com.bralevex.davai.cart;

import android.view.View;

public final class SpotlightSkipClickListener implements View.OnClickListener {
    public static final SpotlightSkipClickListener INSTANCE = new SpotlightSkipClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CartScreen.currentSpotlight.showNextTarget();
    }
}
