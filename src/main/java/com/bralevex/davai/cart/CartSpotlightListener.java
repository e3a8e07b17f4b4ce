/*
 * Lets a CartScreen be handed to code that retries through BaseFragment.RetryCallback; each retry
 * acts only on the screen given at construction.
 */
package com.bralevex.davai.cart;

import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.spotlight.Spotlight;

/**
 * Retry hook that reloads the given CartScreen.
 */
public final class CartSpotlightListener implements BaseFragment.RetryCallback {
    public final CartScreen screen;

    @Override // com.bralevex.davai.BaseFragment.RetryCallback
    public final void retry() {
        CartScreen cartScreen = this.screen;
        Spotlight spotlight = CartScreen.currentSpotlight;
        cartScreen.loadCart();
    }

    public CartSpotlightListener(CartScreen cartScreen) {
        this.screen = cartScreen;
    }
}
