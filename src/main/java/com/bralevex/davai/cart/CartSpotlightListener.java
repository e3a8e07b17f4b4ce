package com.bralevex.davai.cart;

import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.spotlight.Spotlight;

/**
 * Retry hook that reloads the outer CartScreen held by the retry handler.
 */
public final class CartSpotlightListener implements BaseFragment.RetryCallback {
    public final CartScreen.RetryHandler handler;

    @Override // com.bralevex.davai.BaseFragment.RetryCallback
    public final void retry() {
        CartScreen cartScreen = this.handler.outer;
        Spotlight spotlight = CartScreen.currentSpotlight;
        cartScreen.loadCart();
    }

    public CartSpotlightListener(CartScreen.RetryHandler retryHandler) {
        this.handler = retryHandler;
    }
}
