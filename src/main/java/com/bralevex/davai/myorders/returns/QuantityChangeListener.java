package com.bralevex.davai.myorders.returns;

import com.bralevex.davai.api.models.orders.OrderDetailResponse;
import com.bralevex.davai.cart.CustomEditText;

/**
 * Restores the quantity field when the keyboard is closed with back.
 */
public class QuantityChangeListener implements CustomEditText.BackPressListener {

    public final CustomEditText editText;
    public final OrderDetailResponse.OrderItem item;

    public QuantityChangeListener(ReturnItemsAdapter2 returnItemsAdapter2,
                                  CustomEditText editText,
                                  OrderDetailResponse.OrderItem item) {
        this.editText = editText;
        this.item = item;
    }

    @Override
    public void onImeBack() {
        // Any typed quantity not yet stored in the item is replaced by the item's current
        // return quantity.
        editText.setText(String.valueOf(item.rank));
    }
}
