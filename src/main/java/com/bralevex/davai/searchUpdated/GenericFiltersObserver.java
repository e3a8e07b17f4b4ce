/*
 * Reacts to filter groups posted to the shared LiveData, acting only on the group named "generics"
 * (any letter case). It moves the SearchTabsScreen pager to page 1. It then restarts that screen's
 * brands fragment with the group's filters and an empty query.
 */
package com.bralevex.davai.searchUpdated;

import androidx.lifecycle.Observer;

import com.bralevex.davai.genericFilters.FilterGroup;
import com.bralevex.davai.api.models.product.SearchRequest;

import java.util.List;

public final class GenericFiltersObserver implements Observer {
	// fields #######################################################################################
	public final SearchTabsScreen screen;

	// initialization ###############################################################################
	public GenericFiltersObserver(final SearchTabsScreen screen) {
		this.screen = screen;
	}

	// observer #####################################################################################
	@Override
	public final void onChanged(Object it) {
		final SearchTabsScreen currentScreen = screen;
		final FilterGroup group = (FilterGroup) it;
		if (group.name.equalsIgnoreCase("generics")) {
			currentScreen.suppressTabEvent = true;

			currentScreen.binding.pager.setCurrentItem(1);
			final SearchBrandsFragment fragment = currentScreen.brandsFragment;
			final List<SearchRequest.SearchFilter> filters = group.filters;
			// Resetting the query, page, last loaded position and product list makes loadProducts
			// start over from page 1 with an empty list.
			fragment.query = "";
			fragment.page = 1;
			fragment.lastLoadedPosition = -1;
			fragment.products.clear();
			fragment.selectedFilters = filters;
			fragment.loadProducts();
		}
	}
}
