package com.bralevex.davai.search;

import android.view.View;

import com.bralevex.davai.R;

/**
 * Plus button on ProductBottomSheet. It adds one qtyIncrement to qtyInput and always shows minus
 * as enabled.
 */
public final class QuantityIncrementListener implements View.OnClickListener {
    public final ProductBottomSheet owner;

    public QuantityIncrementListener(ProductBottomSheet owner) {
        this.owner = owner;
    }

    /**
     * <p>Callback method to be invoked when the button is clicked.
     *
     * @param v The view that was clicked
     */
    @Override
    public final void onClick(View v) {
        if (com.bralevex.davai.util.Snippets.isEmpty(owner.qtyInput)) {
            return;
        }

        int qty = com.bralevex.davai.util.Snippets.intValue(owner.qtyInput);
        owner.qtyInput.setText(String.valueOf(qty + owner.currentProduct.getQtyIncrement()));
        owner.minusButton.setImageResource(R.drawable.ic_qty_minus_updated);
    }
}
