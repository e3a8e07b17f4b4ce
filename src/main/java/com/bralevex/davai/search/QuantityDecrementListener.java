/*
 * Minus-button handler for a ProductBottomSheet quantity field. It ignores an empty field, lowers
 * the quantity by the current product's increment without going below its minimum order quantity,
 * and shows the disabled minus icon once the new value equals that minimum.
 */
package com.bralevex.davai.search;

import android.view.View;

import com.bralevex.davai.R;

public final class QuantityDecrementListener implements View.OnClickListener {
    public final ProductBottomSheet owner;

    public QuantityDecrementListener(ProductBottomSheet owner) {
        this.owner = owner;
    }

    /**
     * <p>Callback method to be invoked when the button is clicked.
     *
     * @param v The view that was clicked
     */
    @Override
    public final void onClick(View v) {
        if(com.bralevex.davai.util.Snippets.isEmpty(owner.qtyInput)) {
            return;
        }

        int qty = com.bralevex.davai.util.Snippets.intValue(owner.qtyInput);
        // With minimum 10 and increment 4, 12 becomes max(8, 10) = 10, which equals the minimum,
        // so the icon is disabled; 18 becomes 14 and the icon is left as it is.
        if(qty > owner.currentProduct.getMoq()) {
            owner.qtyInput.setText(String.valueOf(Math.max(qty - owner.currentProduct.getQtyIncrement(), owner.currentProduct.getMoq())));
            if (Math.max(qty - owner.currentProduct.getQtyIncrement(), owner.currentProduct.getMoq()) == (owner.currentProduct.getMoq())) {
                owner.minusButton.setImageResource(R.drawable.ic_qty_minus_updated_disabled);
            }
        }
    }
}
