/*
 * Handles the delete action on one ticket row by opening a borderless confirmation dialog. Cancel
 * closes it through DialogDismissListener. Confirm hands the adapter, the dialog and the ticket id
 * to DeleteConfirmListener, which sends the delete request.
 */
package com.bralevex.davai.complaint;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.complaint.FreshdeskTicket;

import java.util.Objects;

public final class DeleteClickListener implements View.OnClickListener {
    public final ComplaintListAdapter adapter;
    public final FreshdeskTicket ticket;

    public DeleteClickListener(ComplaintListAdapter adapter, FreshdeskTicket ticket) {
        this.adapter = adapter;
        this.ticket = ticket;
    }

    @Override
    public final void onClick(View view) {
        ComplaintListAdapter adapter = this.adapter;
        FreshdeskTicket ticket = this.ticket;
        Objects.requireNonNull(adapter);
        // The id is read when the dialog opens, so the confirm handler deletes the ticket this row
        // held at that moment.
        long ticketId = ticket.getId();
        Dialog dialog = new Dialog(view.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Back press or an outside tap closes the dialog without deleting anything.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_delete_item);
        // A transparent window background lets the layout's own shape and corners show instead of
        // the default dialog frame.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((TextView) dialog.findViewById(R.id.cancel)).setOnClickListener(new DialogDismissListener(dialog));
        ((TextView) dialog.findViewById(R.id.confirm)).setOnClickListener(new DeleteConfirmListener(adapter, dialog, ticketId));
        dialog.show();
    }

}
