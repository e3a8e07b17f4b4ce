/*
 * Handles the server reply to an add-to-cart request started from the product detail screen and
 * brings that screen's state in line with it. On success it marks the shown product as in the
 * cart, finds the cart line item whose product id matches, stores that item id and the requested
 * quantity on the product, records an analytics event, and broadcasts a local "CartUpdateListener"
 * intent with action "add" so other screens can refresh. Both branches of onCartUpdated and
 * onResult hide the activity's loader. onWishlistLoaded does nothing here.
 */
package com.bralevex.davai.search;

import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralevex.davai.AppUtils;
import com.bralevex.davai.api.CartWishlistListener;
import com.bralevex.davai.api.models.cart.CartResponse;
import com.bralevex.davai.api.models.wishlist.WishlistMessageResponse;

import java.util.List;

public class CartAddCallback implements CartWishlistListener {

    /**
     * Quantity sent with the request; on success it is written to the product's in-cart quantity.
     */
    public final int quantity;
    public final ProductInfoActivity activity;

    public CartAddCallback(ProductInfoActivity activity, int quantity) {
        this.activity = activity;
        this.quantity = quantity;
    }

    @Override
    public void onCartUpdated(CartResponse response) {
        if(response.getSuccess()) {
            activity.addToCartButton.setText("Add to Cart");
            // Stays 0 when no line item in the response matches the product id, so 0 is then
            // stored as the item id.
            int lineItemId = 0;
            Toast.makeText(activity, "Added to cart.", Toast.LENGTH_SHORT).show();
            // Runs after the button text has been reset on the line above, so "Add to Cart" is
            // what is tracked. The quantity comes from the input field's current text, not from
            // the quantity field.
            activity.analytics.trackEvent(1, "Product Detail", activity.product.getGenericName(),
                    activity.product.getFormulation(), activity.product.getStrength(),
                    activity.product.getBrand().getName(),
                    activity.product.getMrp().toString(),
                    activity.quantityInput.getText().toString(),
                    activity.addToCartButton.getText().toString(),
                    activity.product, "productdetail");
            activity.product.getInCart().setAdded(true);
            // find the cart line item that holds this product
            List<CartResponse.CartLineItem> items = response.getContent().getCart().getLineItems();
            for (CartResponse.CartLineItem item : items) {
                // The line item's product id is unboxed before comparison; for example, id 42 on
                // both sides selects that line item and stops the search.
                if (item.getProduct().getId().intValue() == activity.product.getId()) {
                    lineItemId = item.getId();
                    break;
                }
            }
            activity.product.getInCart().setItemId(lineItemId);
            activity.product.getInCart().setQty(quantity);
            // The in-cart fields are updated before the product is put into the intent below, so
            // receivers see added set to true along with the new item id and quantity.
            activity.quantityInput.clearFocus();
            Intent intent = new Intent("CartUpdateListener");
            intent.putExtra("action", "add");
            intent.putExtra("product", activity.product);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            AppUtils.vibrateBriefly(activity);
            ProductInfoActivity.hideLoader(activity);
        } else {
            // A failed cart update gets no message here; only the loader is removed.
            ProductInfoActivity.hideLoader(activity);
        }
    }

    @Override
    public void onWishlistLoaded(WishlistMessageResponse response2) {

    }

    @Override
    public void onResult(boolean success, String msg) {
        ProductInfoActivity.hideLoader(activity);
        // A message is shown only when it is non-empty. msg must not be null, because equals is
        // called on it.
        if (!msg.equals(""))
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
