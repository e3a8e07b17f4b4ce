/*
 * Raises a cart item's quantity by its product's increment step when tapped, then passes the
 * changed item to the cart screen to save.
 */
package com.bralevex.davai.cart;

import android.view.View;
import android.widget.TextView;

import com.bralevex.davai.api.models.cart.CartResponse2;

public final class QuantityIncrementListener implements View.OnClickListener {
    public final CartItemsAdapter host;

    public final CartResponse2.CartItem cartItem;

    public final CustomEditText quantityInput;

    public final TextView totalPriceView;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CartItemsAdapter host = this.host;
        CartResponse2.CartItem cartItem = this.cartItem;
        int intValue = cartItem.getQty();
        // Example: quantity 2 with an increment of 5 becomes 7. The item is changed in place
        // before the update is sent.
        cartItem.setQty(cartItem.getProduct().getQtyIncrement().intValue() + intValue);
        ((CartScreen) host.screenCallback).submitItemUpdate(cartItem);
    }

    public QuantityIncrementListener(CartItemsAdapter host, CartResponse2.CartItem cartItem, CustomEditText quantityInput2, TextView totalPriceView2) {
        this.host = host;
        this.cartItem = cartItem;
        this.quantityInput = quantityInput2;
        this.totalPriceView = totalPriceView2;
    }
}
