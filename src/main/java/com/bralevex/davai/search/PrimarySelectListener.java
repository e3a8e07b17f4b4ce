/*
 * Handles a tap on a primary (name) option in the product bottom sheet. It stores the label as the
 * selected name, refreshes availability, writes "name | " into the formulation text and redraws
 * the sheet.
 */
package com.bralevex.davai.search;

import android.widget.TextView;

import com.bralevex.davai.models.CountedLabel;

import java.util.Objects;

public final class PrimarySelectListener implements SkuAdapter.OnSkuSelectedListener {
    public final ProductBottomSheet fragment;

    @Override
    public final void onSkuSelected(CountedLabel option, int position) {
        final ProductBottomSheet productBottomSheet = this.fragment;
        Objects.requireNonNull(productBottomSheet);
        // Same reset rule as the colour listener: a count-2 option, or all four selections already
        // set, starts the choice over before the new name is stored.
        if (option.count == 2 ||
                !productBottomSheet.viewModel.selectedName.equalsIgnoreCase("") &&
                        !productBottomSheet.viewModel.selectedColor.equalsIgnoreCase("") &&
                        !productBottomSheet.viewModel.selectedSize.equalsIgnoreCase("") &&
                        !productBottomSheet.viewModel.selectedPrice.equalsIgnoreCase("")) {
            productBottomSheet.viewModel.clearSelections();
        }
        productBottomSheet.viewModel.selectedName = option.label;
        productBottomSheet.viewModel.refreshAvailability();
        TextView textView = productBottomSheet.binding.tvFormulation;
        // The trailing separator is left open; OptionSelectListener later rewrites the text as
        // "name | colour" once a colour is picked.
        textView.setText(productBottomSheet.viewModel.selectedName + " | ");

        productBottomSheet.updateUi();
    }

    public PrimarySelectListener(ProductBottomSheet fragment) {
        this.fragment = fragment;
    }
}
