/*
 * Opens one category's option list inside the filter sheet when its row is tapped. It records the
 * category as the sheet's selected category, swaps the category list for the option panel, and
 * gathers that category's values into a new list. It then sets the panel's buttons from whether
 * any value is already picked, and installs a fresh option adapter.
 */
package com.bralevex.davai.genericFilters;

import android.view.View;

import com.bralevex.davai.api.models.product.ProductOption;

import java.util.ArrayList;
import java.util.Objects;

public class CategoryClickListener implements View.OnClickListener {

    public final ProductOption category;

    public final FilterCategoryAdapter adapter;

    public CategoryClickListener(FilterCategoryAdapter adapter, ProductOption category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        // The adapter's listener must be the FilterBottomSheetFragment; the cast throws otherwise.
        FilterBottomSheetFragment fragment = (FilterBottomSheetFragment) adapter.listener;
        Objects.requireNonNull(fragment);
        fragment.selectedCategory = category.getId();

        fragment.categoriesLayout.setVisibility(View.GONE);
        fragment.filtersLayout.setVisibility(View.VISIBLE);
        fragment.categoryText.setText(category.getLabel());

        ArrayList<ProductOption.OptionValue> optionList = new ArrayList<>();
        // Values are matched by category id, so if several entries share the id, all their values
        // are merged into one list.
        for (ProductOption option : fragment.products) {
            if (Objects.equals(option.getId(), category.getId())) {
                optionList.addAll(option.getValues());
            }
        }

        // A value counts if it is only checked (selected) or already applied (enabled); either one
        // shows the clear and apply buttons.
        boolean hasSelections = false;
        for (int i = 0; i < optionList.size(); i++) {
            if (optionList.get(i).selected || optionList.get(i).enabled) {
                hasSelections = true;
                break;
            }
        }

        if (hasSelections) {
            fragment.showAppliedFilterControls();
        } else {
            fragment.applyFiltersDisabledLayout.setVisibility(View.VISIBLE);
            fragment.clearLayout.setVisibility(View.GONE);
            fragment.applyLayout.setVisibility(View.GONE);
        }

        // The new adapter holds the same OptionValue objects, so ticking a box changes the shared
        // view model data directly.
        fragment.filterAdapter = new FilterOptionAdapter(optionList, fragment.getActivity(), fragment);
        fragment.filterListRecycler.setAdapter(fragment.filterAdapter);
        fragment.filterListRecycler.setHasFixedSize(true);
    }

}
