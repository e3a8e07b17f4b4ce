package com.bralevex.davai.cart;

import com.bralevex.davai.spotlight.SpotlightCallback;

/**
 * Spotlight callback that ignores both events. The CartScreen argument is not kept.
 */
public class NoOpSpotlightListener implements SpotlightCallback {
    @Override // com.bralevex.davai.spotlight.SpotlightCallback
    public void onDismissed() {
    }

    @Override // com.bralevex.davai.spotlight.SpotlightCallback
    public void onShown() {
    }

    public NoOpSpotlightListener(CartScreen cartScreen) {
    }
}
