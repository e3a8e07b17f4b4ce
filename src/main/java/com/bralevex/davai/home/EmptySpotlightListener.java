/*
 * A spotlight callback that does nothing when the spotlight is shown or dismissed.
 */
package com.bralevex.davai.home;

import com.bralevex.davai.spotlight.SpotlightCallback;

public class EmptySpotlightListener implements SpotlightCallback {
    public EmptySpotlightListener(HomeScreenUpdated screen) {
    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void onShown() {

    }
}
