package com.bralevex.davai.searchFilter;

import androidx.lifecycle.ViewModel;

import com.bralevex.davai.api.models.product.ProductOption;
import com.bralevex.davai.api.models.product.SearchRequest;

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

    /**
     * Takes a search response's categories in place of the held ones. Values named by the filters
     * sent with that search (key = category id, values = labels) come back ticked, accepted and
     * committed, so the current selection outlives the refresh.
     */
    public void setProductOptions(List<ProductOption> options, List<SearchRequest.SearchFilter> selectedFilters) {
        for (SearchRequest.SearchFilter filter : selectedFilters) {
            for (ProductOption option : options) {
                if (filter.key.equalsIgnoreCase(option.getId())) {
                    for (ProductOption.OptionValue value : option.getValues()) {
                        if (filter.values.contains(value.getLabel())) {
                            value.selected = true;
                            value.enabled = true;
                            value.defaultOption = true;
                        }
                    }
                }
            }
        }
        categories = options;
    }


}
