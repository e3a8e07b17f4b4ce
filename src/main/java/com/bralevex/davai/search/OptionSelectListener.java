/*
 * Handles a tap on a colour option in the product bottom sheet. It stores the tapped label as the
 * view model's selected colour, refreshes availability, shows "name | colour" in the formulation
 * text and redraws the sheet.
 */
package com.bralevex.davai.search;

import android.widget.TextView;

import com.bralevex.davai.models.CountedLabel;

import java.util.Objects;

public final class OptionSelectListener implements SkuAdapter.OnSkuSelectedListener {
    public final ProductBottomSheet fragment;

    @Override
    public final void onSkuSelected(CountedLabel option, int position) {
        final ProductBottomSheet productBottomSheet = this.fragment;
        // Fails early with a NullPointerException if the listener was built without a sheet.
        Objects.requireNonNull(productBottomSheet);
        // Selection restarts when the tapped option has count 2 (the value SkuAdapter2 draws as
        // disabled) or when name, colour, size and price are all set. All four selections must be
        // non-null, because equalsIgnoreCase is called on each.
        if (option.count == 2 ||
                !productBottomSheet.viewModel.selectedName.equalsIgnoreCase("") &&
                        !productBottomSheet.viewModel.selectedColor.equalsIgnoreCase("") &&
                        !productBottomSheet.viewModel.selectedSize.equalsIgnoreCase("") &&
                        !productBottomSheet.viewModel.selectedPrice.equalsIgnoreCase("")) {
            productBottomSheet.viewModel.clearSelections();
        }
        // The colour is stored after any clearSelections call, so the reset cannot erase the new
        // choice.
        productBottomSheet.viewModel.selectedColor = option.label;
        // Runs after the assignment so the availability refresh sees the new colour.
        productBottomSheet.viewModel.refreshAvailability();
        TextView textView = productBottomSheet.binding.tvFormulation;
        textView.setText(productBottomSheet.viewModel.selectedName + " | " + productBottomSheet.viewModel.selectedColor);
        productBottomSheet.updateUi();
    }

    public OptionSelectListener(ProductBottomSheet fragment) {
        this.fragment = fragment;
    }
}
