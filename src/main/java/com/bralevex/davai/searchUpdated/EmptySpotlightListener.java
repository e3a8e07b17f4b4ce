/*
 * Spotlight callback whose shown and dismissed events do nothing; the screen passed to the
 * constructor is not kept.
 */
package com.bralevex.davai.searchUpdated;

import com.bralevex.davai.spotlight.SpotlightCallback;

public class EmptySpotlightListener implements SpotlightCallback {

    public EmptySpotlightListener(SearchTabsScreen screen) {
    }

    @Override
    public void onShown() {

    }

    @Override
    public void onDismissed() {

    }
}
