/*
 * Opens a delete-confirmation dialog for the wishlist row at the stored position. The dialog's
 * cancel button is wired to DismissDialogListener and its confirm button to ConfirmDeleteListener.
 */
package com.bralevex.davai.wishlist;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.wishlist.WishlistResponse.WishlistItem;

public final class DeleteItemListener implements View.OnClickListener {
    public final WishlistAdapter adapter;
    public final int position;

    public DeleteItemListener(WishlistAdapter wishlistAdapter, int i) {
        this.adapter = wishlistAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        WishlistAdapter wishlistAdapter = this.adapter;
        int i = this.position;
        // The item object is captured when the dialog opens, so the confirm handler removes this
        // item even if the list's positions change before the user confirms.
        WishlistItem wishlistItem = wishlistAdapter.items.get(i);
        Dialog dialog = new Dialog(wishlistAdapter.context);
        TextView cancelView = (TextView) com.bralevex.davai.util.Snippets.findInDialog(0,
                com.bralevex.davai.util.Snippets.setUpDialog(dialog, 1, true, R.layout.dialog_delete_item), dialog, R.id.cancel);
        TextView confirmView = (TextView) dialog.findViewById(R.id.confirm);
        cancelView.setOnClickListener(new DismissDialogListener(dialog));
        confirmView.setOnClickListener(new ConfirmDeleteListener(wishlistAdapter, dialog, wishlistItem));
        dialog.show();
    }
}
