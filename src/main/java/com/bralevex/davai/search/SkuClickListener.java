/*
 * Handles a tap on a row of SkuAdapter2. It reaches the product sheet through the adapter's
 * listener and stores the row's label as the selected price. It then refreshes availability and
 * redraws the sheet. Unlike the name and colour listeners, it leaves the formulation text alone.
 */
package com.bralevex.davai.search;

import android.view.View;

import com.bralevex.davai.models.CountedLabel;

import java.util.Objects;

public class SkuClickListener implements View.OnClickListener {
    public final SkuAdapter2 adapter;
    public final CountedLabel sku;

    public SkuClickListener(SkuAdapter2 adapter, CountedLabel sku) {
        this.adapter = adapter;
        this.sku = sku;
    }

    @Override
    public void onClick(View v) {
        SkuAdapter2.OnSkuSelectedListener listener = this.adapter.listener;
        CountedLabel label = this.sku;
        // Throws ClassCastException if the adapter was given any listener other than a
        // SkuSelectListener2.
        ProductBottomSheet productBottomSheet = ((SkuSelectListener2) listener).fragment;
        Objects.requireNonNull(productBottomSheet);
        // A disabled row (count 2), or a tap when name, colour, size and price are all set, clears
        // the selections first. The new price is then stored on its own.
        if (label.count == 2 ||
                !productBottomSheet.viewModel.selectedName.equalsIgnoreCase("") &&
                        !productBottomSheet.viewModel.selectedColor.equalsIgnoreCase("") &&
                        !productBottomSheet.viewModel.selectedSize.equalsIgnoreCase("") &&
                        !productBottomSheet.viewModel.selectedPrice.equalsIgnoreCase("")) {
            productBottomSheet.viewModel.clearSelections();
        }
        productBottomSheet.viewModel.selectedPrice = label.label;
        // Refreshing after the assignment lets availability reflect the chosen price.
        productBottomSheet.viewModel.refreshAvailability();
        productBottomSheet.updateUi();
    }
}
