/*
 * Adds the typed quantity to the cart from ProductInfoActivity when the button reads "Add to
 * Cart". An invalid quantity goes to adjustQuantity instead of producing a cart request.
 */
package com.bralevex.davai.search;

import android.view.View;

import com.bralevex.davai.api.models.cart.CartItemRequest;

public final class AddToCartClickListener implements View.OnClickListener {
    public final ProductInfoActivity activity;

    public AddToCartClickListener(final ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // With any other button text the click does nothing.
        if (com.bralevex.davai.util.Snippets.hasText(activity.addToCartButton, "Add to Cart")) {
            int quantity = com.bralevex.davai.util.Snippets.intValue(activity.quantityInput);
            int increment = activity.product.getQtyIncrement();
            // the quantity must reach the minimum order and be a multiple of the increment
            boolean isValid = (quantity >= activity.product.getMoq()) && (quantity % increment == 0);
            if (!isValid) {
                activity.adjustQuantity();
            } else {
                activity.showLoader();
                // The request carries the new total, not the amount added: with 20 already in the
                // cart and 15 typed, qty is 35. The input text is parsed again here, so it must
                // hold an integer.
                int newQuantity = activity.product.getInCart().getQty() + Integer.parseInt(activity.quantityInput.getText().toString());
                final CartItemRequest request = new CartItemRequest();
                request.setProductId(activity.product.getId());
                request.setCalculatePrice(false);
                request.setQty(newQuantity);
                com.bralevex.davai.util.Helpers.updateCart(request, activity, new CartAddCallback(activity, newQuantity));
            }
        }
    }
}
