/*
 * Reacts to filter groups posted to the shared filter-groups LiveData, acting only on the group
 * named "brands" (any letter case). For that group it clears the fragment's current selections,
 * applies the group's filters to the fragment's filter categories, and rewrites the filters label
 * with the number of options now selected.
 */
package com.bralevex.davai.searchUpdated;

import androidx.lifecycle.Observer;

import com.bralevex.davai.genericFilters.FilterCategoriesViewModel;
import com.bralevex.davai.genericFilters.FilterGroup;

import java.util.List;

public final class BrandFiltersObserver implements Observer {
	// fields #######################################################################################
	public final GenericProductsFragment fragment;

	// initialization ###############################################################################
	public BrandFiltersObserver(GenericProductsFragment fragment) {
		this.fragment = fragment;
	}

	// observer #####################################################################################
	@Override
	public final void onChanged(Object it) {
		final GenericProductsFragment currentFragment = fragment;
		final FilterGroup filterGroup = (FilterGroup) it;
		if (filterGroup.name.equalsIgnoreCase("brands")) {
			currentFragment.filtersViewModel.clearSelections();
			FilterCategoriesViewModel filtersViewModel = currentFragment.filtersViewModel;
			List filters = filtersViewModel.categories;
			filtersViewModel.applySelectedFilters(filters, filterGroup.filters);
			// The label carries the count, e.g. three selected options give "Filters (3)"; with
			// none selected it falls back to "Filter".
			if (currentFragment.filtersViewModel.getSelectedOptions().size() > 0) {
				currentFragment.binding.tvFilters.setText("Filters (" + currentFragment.filtersViewModel.getSelectedOptions().size() + ")");
			} else {
				currentFragment.binding.tvFilters.setText("Filter");
			}

		}

	}

}
