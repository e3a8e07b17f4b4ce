/*
 * Confirms emptying the cart. It closes the confirm dialog, shows the screen's progress spinner
 * and sends the empty-cart request; EmptyCartResponseCallback handles the result and hides the
 * spinner again.
 */
package com.bralevex.davai.cart;

import android.app.Dialog;
import android.view.View;

public final class EmptyCartConfirmListener implements View.OnClickListener {
    public final CartScreen screen;

    public final Dialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CartScreen cartScreen = this.screen;
        Dialog dialog = this.dialog;
        // Unlike dismiss, cancel also fires any cancel listener set on the dialog.
        dialog.cancel();
        cartScreen.binding.progressContainer.setVisibility(View.VISIBLE);
        cartScreen.binding.progressView.setAnimation(cartScreen.progressAnimation);
        com.bralevex.davai.util.Helpers.api(cartScreen.getActivity()).emptyCart().enqueue(new EmptyCartResponseCallback(cartScreen));
    }

    public EmptyCartConfirmListener(CartScreen cartScreen, Dialog dialog2) {
        this.screen = cartScreen;
        this.dialog = dialog2;
    }
}
