/*
 * Stateless click handler shared through INSTANCE that calls skip on the static
 * SearchTabsScreen.spotlightTour; the tour must be set before any click arrives.
 */
package com.bralevex.davai.searchUpdated;

import android.view.View;

public final class ScreenPrimaryClickListener implements View.OnClickListener {
	// properties ###################################################################################
	public static final ScreenPrimaryClickListener INSTANCE = new ScreenPrimaryClickListener();

	// view #########################################################################################
	@Override
	public final void onClick(View it) {
		SearchTabsScreen.spotlightTour.skip();
	}
}
