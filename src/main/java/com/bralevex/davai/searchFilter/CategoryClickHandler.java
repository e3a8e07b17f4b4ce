/*
 * Opens one category's value list inside the filter sheet when its row is tapped: it records the
 * category id, swaps the category list for the value list and binds a fresh FilterChildAdapter.
 */
package com.bralevex.davai.searchFilter;

import android.view.View;

import com.bralevex.davai.api.models.product.ProductOption;

import java.util.ArrayList;

public class CategoryClickHandler implements View.OnClickListener {

    public  final ProductOption category;
    public final CategoryAdapter adapter;

    public CategoryClickHandler(CategoryAdapter adapter, ProductOption category) {

        this.adapter=adapter;
        this.category=category;
    }

    @Override
    public  void onClick(View v) {
        FilterBottomSheet sheet = (FilterBottomSheet) adapter.listener;
        sheet.selectedCategory = category.getId();
        sheet.categoriesLayout.setVisibility(View.GONE);
        sheet.filtersLayout.setVisibility(View.VISIBLE);
        sheet.categoryText.setText(category.getLabel());
        // A new list holding the same OptionValue objects as the shared categories, so ticking a
        // checkbox edits the view model's data; categories sharing the id have their values
        // concatenated.
        ArrayList<ProductOption.OptionValue> values = new ArrayList<>();
        for (ProductOption option : sheet.categories) {
            if (java.util.Objects.equals(option.getId(), category.getId())) {
                values.addAll(option.getValues());
            }
        }
        boolean anySelected = false;
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).selected || values.get(i).enabled) {
                anySelected = true;
                break;
            }
        }
        // The per-category Clear and Apply buttons appear only if some value here is already
        // ticked or accepted; otherwise the disabled placeholder shows.
        if (anySelected) {
            sheet.showAppliedState();
        } else {
            sheet.applyFiltersDisabledLayout.setVisibility(View.VISIBLE);
            sheet.clearLayout.setVisibility(View.GONE);
            sheet.applyLayout.setVisibility(View.GONE);
        }
        sheet.filterAdapter = new FilterChildAdapter(values, sheet.getActivity(), sheet);
        sheet.filterListRecycler.setAdapter(sheet.filterAdapter);
        sheet.filterListRecycler.setHasFixedSize(true);
    }
}
