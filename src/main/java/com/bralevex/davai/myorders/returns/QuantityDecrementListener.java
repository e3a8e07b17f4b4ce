/*
 * Steps a return row's quantity down by one pack size (the product's quantity increment) when the
 * minus button is tapped, writing the new value to both the text field and the item's rank.
 */
package com.bralevex.davai.myorders.returns;

import android.view.View;

import com.bralevex.davai.api.models.orders.OrderDetailResponse;
import com.bralevex.davai.cart.CustomEditText;

public class QuantityDecrementListener implements View.OnClickListener {

    public final ReturnItemsAdapter2 adapter;
    public final OrderDetailResponse.OrderItem item;
    public final CustomEditText quantityInput;
    public final int position;

    public QuantityDecrementListener(ReturnItemsAdapter2 adapter, OrderDetailResponse.OrderItem item, CustomEditText quantityInput, int position) {
        this.adapter = adapter;
        this.item = item;
        this.quantityInput = quantityInput;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Decrements only when the current value is strictly above one pack, so the result never
        // drops below one pack. For example, with increment 6, text 12 becomes 6, while text 6
        // stays 6. Empty text skips parsing altogether.
        if (!quantityInput.getText().toString().isEmpty()
                && Integer.parseInt(quantityInput.getText().toString()) > item.getProduct().getQtyIncrement()) {
            int qty = Integer.parseInt(quantityInput.getText().toString());
            qty = qty - item.getProduct().getQtyIncrement();
            quantityInput.setText(String.valueOf(qty));
            item.rank = qty;
        }
        // The row is refreshed even when nothing changed, so the bound views are re-read from the
        // item.
        adapter.notifyItemChanged(position);
    }
}
