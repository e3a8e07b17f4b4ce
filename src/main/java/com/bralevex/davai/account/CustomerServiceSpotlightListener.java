package com.bralevex.davai.account;

import com.bralevex.davai.spotlight.SpotlightCallback;

/**
 * Spotlight events of the contact-us tour. Nothing happens on them.
 */
public class CustomerServiceSpotlightListener implements SpotlightCallback {
    @Override // com.bralevex.davai.spotlight.SpotlightCallback
    public void onDismissed() {
    }

    @Override // com.bralevex.davai.spotlight.SpotlightCallback
    public void onShown() {
    }

    public CustomerServiceSpotlightListener(CustomerServiceScreen customerServiceScreen) {
    }
}
