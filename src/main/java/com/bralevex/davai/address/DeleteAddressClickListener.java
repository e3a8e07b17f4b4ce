/*
 * Handles the delete tap on an address row. A non-primary address gets a confirmation dialog:
 * cancel closes it, and confirm hands off to ConfirmDeleteListener. The primary address only gets
 * a toast.
 */
package com.bralevex.davai.address;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.login.Address2;

public class DeleteAddressClickListener implements View.OnClickListener{

    public final AddressAdapter adapter;
    public final Address2 address;

    public DeleteAddressClickListener(AddressAdapter addressAdapter, Address2 adr){
    adapter = addressAdapter;
    address = adr;
}

    @Override
    public void onClick(View v) {
        // The adapter already makes the delete button invisible for the primary address, so this
        // check is a second guard for that case.
        if (!address.getIsPrimary()) {
            final Dialog confirmDeleteDialog = new Dialog(adapter.context);
            confirmDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            confirmDeleteDialog.setCancelable(true);
            confirmDeleteDialog.setContentView(R.layout.dialog_delete_address_item);
            // The transparent window background lets the dialog layout's own shape show without
            // the default frame.
            confirmDeleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView txtNo = (TextView) confirmDeleteDialog.findViewById(R.id.cancel);
            TextView txtYes = (TextView) confirmDeleteDialog.findViewById(R.id.confirm);
            txtNo.setOnClickListener(new CancelDialogListener(adapter, confirmDeleteDialog));
            txtYes.setOnClickListener(new ConfirmDeleteListener(adapter, confirmDeleteDialog, address));
            confirmDeleteDialog.show();
        }
        else
            Toast.makeText(adapter.context, "Cannot delete primary address.", Toast.LENGTH_SHORT).show();

    }
}
