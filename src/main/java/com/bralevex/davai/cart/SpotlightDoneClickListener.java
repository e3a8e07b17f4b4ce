/*
 * Shared click handler that advances the current cart spotlight to its next target;
 * CartScreen.currentSpotlight must be set before the tap.
 */
package com.bralevex.davai.cart;

import android.view.View;

public final class SpotlightDoneClickListener implements View.OnClickListener {
    public static final SpotlightDoneClickListener INSTANCE = new SpotlightDoneClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CartScreen.currentSpotlight.showNextTarget();
    }
}
