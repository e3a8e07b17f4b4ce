/*
 * Records a checkbox change on one option value and refreshes the filter sheet around it: the row
 * is redrawn, the per-category Clear and Apply buttons are toggled, and the category summaries are
 * rebound.
 */
package com.bralevex.davai.searchFilter;

import android.view.View;
import android.widget.CompoundButton;

import com.bralevex.davai.api.models.product.ProductOption;

public class FilterCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final FilterChildAdapter adapter;
    public final ProductOption.OptionValue filterItem;
    public final int position;
    public FilterCheckedListener(FilterChildAdapter adapter, ProductOption.OptionValue optionValue, int position) {
        this.adapter = adapter;
        this.filterItem=optionValue;
        this.position=position;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unticking also withdraws an earlier per-category acceptance, while ticking only marks
        // the value selected until Apply.
        if(isChecked){
            filterItem.selected=true;
        }else{
            filterItem.selected=false;
            filterItem.enabled=false;
        }
        FilterBottomSheet sheet = (FilterBottomSheet) adapter.listener;
        // Posted rather than called directly so the adapter is notified after this checkbox
        // callback has returned; position is the one captured at bind time.
        sheet.filterListRecycler.post(new NotifyItemChangedTask(sheet, position));
        //Applied to selected and not applied, clear and apply enabled
        //No Filter selected, disabled options shown
        boolean categorySelected = false;
        // Only the open category decides the per-category buttons; example: unticking its last
        // chosen value brings back the disabled placeholder.
        for(int j = 0; j<sheet.categories.size(); j++){
            ProductOption option = sheet.categories.get(j);
            if(java.util.Objects.equals(option.getId(), sheet.selectedCategory)){
                for(int k=0; k<option.getValues().size(); k++){
                    if(option.getValues().get(k).selected || option.getValues().get(k).enabled){
                        categorySelected = true;
                        break;
                    }
                }
            }
        }
        if(categorySelected){
            sheet.applyFiltersDisabledLayout.setVisibility(View.GONE);
            sheet.clearLayout.setVisibility(View.VISIBLE);
            sheet.applyLayout.setVisibility(View.VISIBLE);
        }else{
            sheet.applyFiltersDisabledLayout.setVisibility(View.VISIBLE);
            sheet.clearLayout.setVisibility(View.GONE);
            sheet.applyLayout.setVisibility(View.GONE);
        }
        // Rebinds all category rows so their chosen-value summaries match.
        sheet.categoryAdapter.notifyDataSetChanged();
    }
}
