/*
 * Click handler that reloads the cart on the screen it was built with by calling loadCart,
 * whichever view was tapped.
 */
package com.bralevex.davai.cart;

import android.view.View;

public final class CheckoutClickListener2 implements View.OnClickListener {
    public final CartScreen screen;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.screen.loadCart();
    }

    public CheckoutClickListener2(CartScreen cartScreen) {
        this.screen = cartScreen;
    }
}
