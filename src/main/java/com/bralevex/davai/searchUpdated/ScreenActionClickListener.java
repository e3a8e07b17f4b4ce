/*
 * Stateless click handler shared through INSTANCE that calls next on the static
 * SearchTabsScreen.spotlightTour; the tour must be set before any click arrives.
 */
package com.bralevex.davai.searchUpdated;

import android.view.View;

public final class ScreenActionClickListener implements View.OnClickListener {
	// properties ###################################################################################
	public static final ScreenActionClickListener INSTANCE = new ScreenActionClickListener();

	// view #########################################################################################
	@Override
	public final void onClick(View it) {
		SearchTabsScreen.spotlightTour.next();
	}
}
