/*
 * Dismiss listener that, when its popup closes, calls dismiss on the PopupWindow it was given.
 */
package com.bralevex.davai.searchUpdated;

import android.widget.PopupWindow;

public final class DismissPopupListener implements PopupWindow.OnDismissListener {
	// fields #######################################################################################
	public final PopupWindow popupWindow;

	// initialization ###############################################################################
	public DismissPopupListener(final PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	// popupwindow.OnDismissListener ################################################################
	@Override
	public final void onDismiss() {
		final int defaultValue = SearchFragment.DEFAULT_VALUE;
		// A null window is allowed and is simply skipped.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
}
