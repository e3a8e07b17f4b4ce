package com.bralevex.davai.cart;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bralevex.davai.R;

/**
 * The cart's back arrow. With an accepted quote on screen it asks before leaving, since leaving
 * gives the quote up; otherwise it goes back at once.
 */
public final class BackClickListener implements View.OnClickListener {
    public final CartScreen screen;

    public BackClickListener(CartScreen cartScreen) {
        this.screen = cartScreen;
    }

    @Override
    public final void onClick(View view) {
        if (this.screen.binding.itemsContainer.getVisibility() != View.VISIBLE) {
            this.screen.requireActivity().onBackPressed();
            return;
        }
        Dialog dialog = new Dialog(this.screen.getActivity());
        TextView cancelView = (TextView) com.bralevex.davai.util.Snippets.findInDialog(0,
                com.bralevex.davai.util.Snippets.setUpDialog(dialog, 1, true, R.layout.dialog_cart_leave_confirmation), dialog, R.id.cancel);
        TextView confirmView = (TextView) dialog.findViewById(R.id.confirm);
        cancelView.setOnClickListener(new DialogDismissClickListener(dialog));
        confirmView.setOnClickListener(new CartExitClickListener(this.screen, dialog));
        dialog.show();
    }
}
