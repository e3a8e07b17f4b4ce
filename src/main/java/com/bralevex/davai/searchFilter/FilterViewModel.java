package com.bralevex.davai.searchFilter;

import androidx.lifecycle.ViewModel;

import com.bralevex.davai.api.models.product.ProductOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the categories per activity, so their flags outlive each FilterBottomSheet.
 */
public class FilterViewModel extends ViewModel {

    public List<ProductOption> categories = new ArrayList<>();

    /**
     * Returns only values with enabled set, in category then value order. Ticked values alone are
     * not counted, and no categories gives an empty list.
     */
    public List<ProductOption.OptionValue> getSelectedFilters() {
        List<ProductOption.OptionValue> selectedFilters = new ArrayList<>();

        for (int i = 0; i<categories.size(); i++) {
            for (int j=0; j<categories.get(i).getValues().size(); j++) {
                if (categories.get(i).getValues().get(j).enabled) {
                    selectedFilters.add(categories.get(i).getValues().get(j));
                }
            }
        }

        return selectedFilters;
    }


}
