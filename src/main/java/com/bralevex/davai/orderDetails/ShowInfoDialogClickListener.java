/*
 * Click handler that shows an alert with the status message from the bottom sheet's view model
 * repository. Its OK button cancels the alert, and back also closes it. viewModel is assigned
 * before this listener is attached, so it is set by the time of a click.
 */
package com.bralevex.davai.orderDetails;

import android.app.AlertDialog;
import android.view.View;

public final class ShowInfoDialogClickListener implements View.OnClickListener {

    public final TrackShipmentBottomSheet sheet;

    public ShowInfoDialogClickListener(TrackShipmentBottomSheet sheet) {

        this.sheet = sheet;

    }

    @Override
    public final void onClick(View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(sheet.getActivity());
        builder.setMessage(sheet.viewModel.repository.getStatusMessage())
                .setCancelable(true)
                .setPositiveButton("OK", CancelDialogListener.INSTANCE);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

}
