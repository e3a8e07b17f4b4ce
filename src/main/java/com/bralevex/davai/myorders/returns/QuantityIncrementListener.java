/*
 * Steps a return row's quantity up by one pack size when the plus button is tapped, never
 * exceeding the ordered quantity. The new value is written to the text field and to the item's
 * rank, and then the row is redrawn.
 */
package com.bralevex.davai.myorders.returns;

import android.view.View;

import com.bralevex.davai.api.models.orders.OrderDetailResponse;
import com.bralevex.davai.cart.CustomEditText;

public class QuantityIncrementListener implements View.OnClickListener {

    public final ReturnItemsAdapter2 adapter;
    public final OrderDetailResponse.OrderItem item;
    public final CustomEditText quantityInput;
    public final int position;

    public QuantityIncrementListener(ReturnItemsAdapter2 adapter, OrderDetailResponse.OrderItem item, CustomEditText qty, int position) {
        this.adapter = adapter;
        this.item = item;
        this.quantityInput = qty;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With empty text there is nothing to parse, so the row is only redrawn.
        if (quantityInput.getText().toString().isEmpty()) {
            adapter.notifyItemChanged(position);
            return;
        }
        int qty = Integer.parseInt(quantityInput.getText().toString());
        // Grows only while below the ordered quantity, and the min caps the last step. For
        // example, with ordered 10, increment 4 and text 8, the result is min(12, 10) = 10.
        if (qty < item.getQty()) {
            qty = Math.min(qty + item.getProduct().getQtyIncrement(), item.getQty());
            quantityInput.setText(String.valueOf(qty));
            item.rank = qty;
        }
        adapter.notifyItemChanged(position);
    }
}
