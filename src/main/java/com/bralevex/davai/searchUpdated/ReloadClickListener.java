/*
 * Click handler that reloads the given SearchFragment's products by calling loadCovidProducts on
 * every click; it keeps no state of its own.
 */
package com.bralevex.davai.searchUpdated;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
	// fields #######################################################################################
	public final SearchFragment screen;

	// initialization ###############################################################################
	public ReloadClickListener(final SearchFragment screen) {
		this.screen = screen;
	}

	// view.OnClickListener #########################################################################
	@Override
	public final void onClick(View view) {
		screen.loadCovidProducts();
	}
}
