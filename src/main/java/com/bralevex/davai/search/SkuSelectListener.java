/*
 * Selection handler for the ProductBottomSheet label list. It stores the tapped label as the view
 * model's selected size, refreshes availability, shows the label in the brand-name text view and
 * updates the sheet.
 */
package com.bralevex.davai.search;

import com.bralevex.davai.models.CountedLabel;

public final class SkuSelectListener implements SkuAdapter.OnSkuSelectedListener {

    public final ProductBottomSheet owner;

    public SkuSelectListener(ProductBottomSheet owner) {
        this.owner = owner;
    }

    /**
     * Handler for callback invoked when an item is clicked
     * @param sku selected item object
     * @param index clicked item's index
     */
    @Override
    public final void onSkuSelected(CountedLabel sku, int index) {
        ProductBottomSheet owner2 = owner;

        // Earlier selections are cleared first when the tapped label is disabled (count 2) or when
        // name, color, size and price are all already set, so that the pick starts a new
        // combination. Otherwise the earlier picks are kept.
        if (sku.count == 2 || (!owner.viewModel.selectedName.equalsIgnoreCase("")
                && !owner.viewModel.selectedColor.equalsIgnoreCase("")
                && !owner.viewModel.selectedSize.equalsIgnoreCase("")
                && !owner.viewModel.selectedPrice.equalsIgnoreCase("")))
            owner2.viewModel.clearSelections();
        owner2.viewModel.selectedSize = sku.label;
        owner2.viewModel.refreshAvailability();
        owner2.binding.tvBrandName.setText(owner2.viewModel.selectedSize);
        owner2.updateUi();
    }

}
