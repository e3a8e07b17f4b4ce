/*
 * Displays a posted CountLabel on the SearchTabsScreen: the count with a singular or plural unit
 * and the label text. It then reveals the count views and hides the empty layout. A label with
 * empty text is ignored and leaves the views as they were.
 */
package com.bralevex.davai.searchUpdated;

import android.view.View;

import androidx.lifecycle.Observer;

public final class CountLabelObserver implements Observer {
	// fields #######################################################################################
	public final SearchTabsScreen screen;

	// initialization ###############################################################################
	public CountLabelObserver(final SearchTabsScreen screen) {
		this.screen = screen;
	}

	// observer #####################################################################################
	@Override
	public final void onChanged(Object it) {
		final SearchTabsScreen currentScreen = screen;
		final CountLabel label = (CountLabel) it;
		if (!label.text.equals("")) {
			// Exactly one gives "1 item"; zero or any other count gives a plural, e.g. "0 items"
			// or "5 items".
			if (label.count == 1) {
				currentScreen.binding.countText.setText(label.count + " item");
			} else {
				currentScreen.binding.countText.setText(label.count + " items");
			}

			currentScreen.binding.labelText.setText(label.text);

			currentScreen.binding.emptyLayout.setVisibility(View.GONE);
			currentScreen.binding.labelText.setVisibility(View.VISIBLE);
			currentScreen.binding.countText.setVisibility(View.VISIBLE);
			currentScreen.binding.countLayout.setVisibility(View.VISIBLE);
		}
	}
}
