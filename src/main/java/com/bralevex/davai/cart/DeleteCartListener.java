/*
 * Builds a new confirmation dialog from dialog_delete_item on each tap, sets its header text and
 * passes the dialog to both button listeners so either of them can close it.
 */
package com.bralevex.davai.cart;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bralevex.davai.R;

/**
 * The cart's delete icon. Asks for confirmation before the whole cart is emptied.
 */
public final class DeleteCartListener implements View.OnClickListener {
    public final CartScreen screen;

    public DeleteCartListener(CartScreen cartScreen) {
        this.screen = cartScreen;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = new Dialog(this.screen.getActivity());
        TextView cancelView = (TextView) com.bralevex.davai.util.Snippets.findInDialog(0,
                com.bralevex.davai.util.Snippets.setUpDialog(dialog, 1, true, R.layout.dialog_delete_item), dialog, R.id.cancel);
        TextView confirmView = (TextView) dialog.findViewById(R.id.confirm);
        ((TextView) dialog.findViewById(R.id.header)).setText("Remove all items from your cart?");
        // Cancel only closes the dialog.
        cancelView.setOnClickListener(new DialogDismissClickListener(dialog));
        // The confirm listener receives the dialog as well as the screen.
        confirmView.setOnClickListener(new EmptyCartConfirmListener(this.screen, dialog));
        // Shown only after both buttons are wired, so no tap reaches a button without a listener.
        dialog.show();
    }
}
