/*
 * Handles the cart's checkout button, and the button's current label decides the action. While it
 * shows a quote prompt, the click either opens the out-of-stock dialog or requests a quote.
 * Otherwise it opens the order review activity, tagged as called from "CartScreen".
 */
package com.bralevex.davai.cart;

import android.content.Intent;
import android.view.View;

import com.bralevex.davai.cartReview.ReviewOrderActivity;

final public class CheckoutClickListener3 implements View.OnClickListener {
    public final CartScreen screen;

    public CheckoutClickListener3 (CartScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick (final View $view) {
        CartScreen screen = this.screen;

        // Both "Get Quote" and "Get new quote" take the quote path, and any other label goes
        // straight to review.
        if (com.bralevex.davai.util.Snippets.hasText(screen.binding.checkoutButton, "Get Quote") || com.bralevex.davai.util.Snippets.hasText(screen.binding.checkoutButton, "Get new quote")) {
            if (!screen.allItemsInStock()) {
                screen.showItemsDialog();
            } else {
                screen.loadQuote();
            }
        } else {
            Intent intent = new Intent(screen.getActivity(), ReviewOrderActivity.class);
            intent.putExtra("calledFrom", "CartScreen");
            screen.getActivity().startActivity(intent);
        }
    }
}
