/*
 * Runs when deletion is confirmed. It closes the dialog, shows the list fragment's loader and
 * sends the delete request for the ticket, leaving the result to DeleteResponseCallback.
 */
package com.bralevex.davai.complaint;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

public final class DeleteConfirmListener implements View.OnClickListener {
    public final ComplaintListAdapter adapter;
    public final Dialog dialog;
    public final long ticketId;

    public DeleteConfirmListener(ComplaintListAdapter adapter, Dialog dialog, long ticketId) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.ticketId = ticketId;
    }

    @Override
    public final void onClick(View view) {
        ComplaintListAdapter listAdapter = adapter;
        Dialog dialog = this.dialog;
        long ticketId = this.ticketId;
        Objects.requireNonNull(listAdapter);
        dialog.dismiss();
        // The cast requires the adapter's listener to be a ComplaintFragment; any other listener
        // throws ClassCastException.
        ComplaintFragment fragment = (ComplaintFragment) listAdapter.listener;
        Objects.requireNonNull(fragment);
        // For example, ticket 42 gives "v2/tickets/42".
        String endPoint = "v2/tickets/" + ticketId;
        fragment.binding.rlLoader.setVisibility(View.VISIBLE);
        fragment.binding.ivLoader.setAnimation(fragment.spinAnimation);
        fragment.getContext();
        com.bralevex.davai.util.Helpers.ticketsApi().deleteURL(endPoint).enqueue(new DeleteResponseCallback(fragment));
    }
}
