/*
 * Reacts to a tap on an address row in one of two ways, chosen by the adapter's source. From
 * "AccountScreen" it shows a confirmation dialog: yes hands off to ConfirmDefaultChangeListener to
 * make this address the default, and no just closes the dialog. From any other source it marks the
 * address selected, passes it to the sheet's listener and closes the sheet.
 */
package com.bralevex.davai.address;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.login.Address2;

public class AddressItemClickListener implements View.OnClickListener {

    public final AddressAdapter adapter;
    public final Address2 address;

    public AddressItemClickListener(AddressAdapter addressAdapter, Address2 address){
    adapter = addressAdapter;
    this.address = address;
}

    @Override
    public void onClick(View v) {
        // source must be non-null here, since equalsIgnoreCase is called on it.
        if (adapter.source.equalsIgnoreCase("AccountScreen")) {
            final Dialog confirmDefaultChangeDialog = new Dialog(adapter.context);
            confirmDefaultChangeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            confirmDefaultChangeDialog.setCancelable(true);
            // Reuses the leave-edit-profile dialog layout and replaces its header with the
            // default-change question.
            confirmDefaultChangeDialog.setContentView(R.layout.dialog_leave_edit_profile);
            confirmDefaultChangeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView txtNo = (TextView) confirmDefaultChangeDialog.findViewById(R.id.cancel);
            TextView txtYes = (TextView) confirmDefaultChangeDialog.findViewById(R.id.confirm);
            TextView txtDescription = (TextView) confirmDefaultChangeDialog.findViewById(R.id.header);
            String description = "Are you sure you want to change your default Delivery address?";
            txtDescription.setText(description);
            txtNo.setOnClickListener(new DismissDialogListener(adapter,confirmDefaultChangeDialog));
            txtYes.setOnClickListener(new ConfirmDefaultChangeListener(adapter, confirmDefaultChangeDialog, address));
            confirmDefaultChangeDialog.show();
        } else {
            // Requires the listener to be a SelectAddressSheet. The selected flag is set before
            // the callback, so the receiver sees it.
            SelectAddressSheet sheet = (SelectAddressSheet) adapter.listener;
            address.selected = true;
            sheet.listener.onAddressSelected(address);
            sheet.dismiss();
        }

    }
}
