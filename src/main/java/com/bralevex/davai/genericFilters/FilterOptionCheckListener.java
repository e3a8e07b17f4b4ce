/*
 * Writes a checkbox change back into its OptionValue, then refreshes the sheet. It schedules a
 * redraw of that option row and sets the per-category clear and apply buttons from the open
 * category's state. It then rebinds the category list so its selection summaries update.
 */
package com.bralevex.davai.genericFilters;

import android.view.View;
import android.widget.CompoundButton;

import com.bralevex.davai.api.models.product.ProductOption;

public class FilterOptionCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ProductOption.OptionValue option;

    public final FilterOptionAdapter adapter;

    public final int position;

    public FilterOptionCheckListener(FilterOptionAdapter adapter,
                                     ProductOption.OptionValue option,
                                     int position) {
        this.adapter = adapter;
        this.option = option;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticking sets only selected; enabled stays false until the category's apply button is
        // pressed. Unticking clears both, so an applied value is removed at once.
        if (isChecked) {
            option.selected = true;
        } else {
            option.selected = false;
            option.enabled = false;
        }
        FilterBottomSheetFragment fragment = (FilterBottomSheetFragment) adapter.listener;
        // Posting the redraw to the recycler's queue runs it after this callback returns, instead
        // of changing the adapter during the checkbox event.
        fragment.filterListRecycler.post(new NotifyItemChangedTask(fragment, position));

        boolean hasSelected = false;
        ProductOption tempProduct;
        // Only values of the category matching selectedCategory are checked here. Ticks in other
        // categories do not affect these buttons.
        for (int i = 0; i < fragment.products.size(); i++) {

            tempProduct = fragment.products.get(i);

            if (java.util.Objects.equals(tempProduct.getId(), fragment.selectedCategory)) {

                for (int j = 0; j < tempProduct.getValues().size(); j++) {

                    if (tempProduct.getValues().get(j).selected || tempProduct.getValues().get(j).enabled) {
                        hasSelected = true;
                        break;
                    }

                }
            }
        }

        if (hasSelected) {
            fragment.applyFiltersDisabledLayout.setVisibility(View.GONE);
            fragment.clearLayout.setVisibility(View.VISIBLE);
            fragment.applyLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.applyFiltersDisabledLayout.setVisibility(View.VISIBLE);
            fragment.clearLayout.setVisibility(View.GONE);
            fragment.applyLayout.setVisibility(View.GONE);
        }
        fragment.categoryAdapter.notifyDataSetChanged();
    }
}
