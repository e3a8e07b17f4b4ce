/*
 * Shared click handler that fades out the current cart spotlight; it needs
 * CartScreen.currentSpotlight to be set.
 */
package com.bralevex.davai.cart;

import android.view.View;

public final class SpotlightNextClickListener implements View.OnClickListener {
    public static final SpotlightNextClickListener INSTANCE = new SpotlightNextClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CartScreen.currentSpotlight.fadeOut();
    }
}
