package com.bralevex.davai.account;

import com.bralevex.davai.spotlight.SpotlightCallback;

/**
 * Spotlight events of the account tour. Nothing happens on them.
 */
public class AccountSpotlightListener implements SpotlightCallback {
    @Override // com.bralevex.davai.spotlight.SpotlightCallback
    public void onDismissed() {
    }

    @Override // com.bralevex.davai.spotlight.SpotlightCallback
    public void onShown() {
    }

    public AccountSpotlightListener(AccountScreen accountScreen) {
    }
}
