/*
 * Holds the filter categories, shared by activity scope with the filter bottom sheet, and changes
 * their value flags in place. applySelectedFilters seeds the flags from an existing search's
 * filters and installs the list. clearSelections and getSelectedOptions then act on whatever list
 * is current.
 */
package com.bralevex.davai.genericFilters;

import androidx.lifecycle.ViewModel;

import com.bralevex.davai.api.models.product.ProductOption;
import com.bralevex.davai.api.models.product.SearchRequest;

import java.util.ArrayList;
import java.util.List;

public class FilterCategoriesViewModel extends ViewModel {

    public List<ProductOption> categories = new ArrayList<>();

    /**
     * Turns off all three flags on every value, so nothing is ticked, applied or committed.
     */
    public void clearSelections() {
        for (int i = 0; i < categories.size(); i++) {
            ProductOption category = categories.get(i);
            for (int j = 0; j < category.getValues().size(); j++) {
                category.getValues().get(j).enabled = false;
                category.getValues().get(j).selected = false;
                category.getValues().get(j).defaultOption = false;
            }
        }
    }

    /**
     * Returns only applied values (enabled), in category order then value order; values that are
     * ticked but not applied are left out. An empty list means nothing is applied.
     */
    public List<ProductOption.OptionValue> getSelectedOptions() {
        List<ProductOption.OptionValue> optionValueList = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            for (int j = 0; j < categories.get(i).getValues().size(); j++) {
                if (categories.get(i).getValues().get(j).enabled) {
                    optionValueList.add(categories.get(i).getValues().get(j));
                }
            }
        }

        return optionValueList;
    }

    /**
     * Matches each filter key to a category label ignoring case, and each filter value to a value
     * label exactly. Matching values get all three flags set. Values that do not match keep their
     * current flags, and an empty filter list still installs the products.
     */
    public void applySelectedFilters(List<ProductOption> products, List<SearchRequest.SearchFilter> selectedFilters) {
        if (selectedFilters.size() > 0) {
            for (int i = 0; i < selectedFilters.size(); i++) {
                for (ProductOption option : products) {
                    if (selectedFilters.get(i).key.equalsIgnoreCase(option.getLabel())) {
                        List<String> selectedOptions = selectedFilters.get(i).values;
                        for (int j = 0; j < option.getValues().size(); j++) {
                            if (selectedOptions.contains(option.getValues().get(j).getLabel())) {
                                option.getValues().get(j).selected = true;
                                option.getValues().get(j).enabled = true;
                                option.getValues().get(j).defaultOption = true;
                            }
                        }
                    }
                }
            }
        }

        // Replaces the list reference; a fragment that copied the previous reference still points
        // to the old list.
        categories = products;
    }

}
