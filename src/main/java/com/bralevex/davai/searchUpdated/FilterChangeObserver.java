/*
 * Reacts to FilterGroup updates for SearchFragment. It handles only a group named brands, in any
 * letter case. For that group it clears the filter view model's selections, applies the group's
 * filters to its categories, and relabels the filter button with the selection count, such as
 * Filters (2), or Filter when nothing is selected.
 */
package com.bralevex.davai.searchUpdated;

import com.bralevex.davai.genericFilters.FilterCategoriesViewModel;
import com.bralevex.davai.genericFilters.FilterGroup;

public final class FilterChangeObserver implements androidx.lifecycle.Observer {
    public final SearchFragment owner;

    @Override
    public final void onChanged(Object o) {
        SearchFragment home = this.owner;
        FilterGroup filterGroup = (FilterGroup) o;
        if (filterGroup.name.equalsIgnoreCase("brands")) {
            home.filtersViewModel.clearSelections();
            FilterCategoriesViewModel viewModel = home.filtersViewModel;
            viewModel.applySelectedFilters(viewModel.categories, filterGroup.filters);
            if (home.filtersViewModel.getSelectedOptions().size() > 0) {
                home.binding.tvFilters.setText("Filters (" + home.filtersViewModel.getSelectedOptions().size() + ")");
            } else {
                home.binding.tvFilters.setText("Filter");
            }
        }
    }

    public FilterChangeObserver(SearchFragment owner) {
        super();
        this.owner = owner;
    }
}
