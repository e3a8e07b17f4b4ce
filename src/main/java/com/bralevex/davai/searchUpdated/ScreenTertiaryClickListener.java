/*
 * Stateless click handler shared through INSTANCE that calls skip on the static
 * SearchTabsScreen.spotlightTour; the tour must be set before any click arrives.
 */
package com.bralevex.davai.searchUpdated;

import android.view.View;

public final class ScreenTertiaryClickListener implements View.OnClickListener {
	// properties ###################################################################################
	public static final ScreenTertiaryClickListener INSTANCE = new ScreenTertiaryClickListener();

	// view #########################################################################################
	@Override
	public final void onClick(View it) {
		SearchTabsScreen.spotlightTour.skip();
	}
}
