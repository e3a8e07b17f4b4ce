/*
 * Validates the feedback dialog's input when confirm is pressed. If the input is valid, it closes
 * the dialog and submits the rating with a reason taken from the screen's rating,
 * selectedReasonIndex and selectedReason fields.
 */
package com.bralevex.davai.orderDetails;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public final class RatingSubmitListener implements View.OnClickListener {
    public final OrderDetailsScreen screen;
    public final Dialog dialog;
    public final EditText editText;

    public RatingSubmitListener(OrderDetailsScreen orderDetailsScreen, Dialog dialog, EditText editText) {
        this.screen = orderDetailsScreen;
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OrderDetailsScreen orderDetailsScreen = this.screen;
        Dialog dialog = this.dialog;
        EditText editText = this.editText;
        float rating = orderDetailsScreen.rating;
        // The checks run in order: no star chosen, high rating, free-text option, preset reason.
        if (rating == 0.0f) {
            Toast.makeText(orderDetailsScreen.getContext(), "Please select rating", Toast.LENGTH_SHORT).show();
        } else if (rating > 4.0f) {
            dialog.cancel();
            orderDetailsScreen.submitFeedback(orderDetailsScreen.rating, "");
        } else if (orderDetailsScreen.selectedReasonIndex == 3 && editText.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(orderDetailsScreen.getContext(), "Please enter reason.", Toast.LENGTH_SHORT).show();
        } else if (orderDetailsScreen.selectedReasonIndex == 3) {
            dialog.cancel();
            orderDetailsScreen.submitFeedback(orderDetailsScreen.rating, editText.getText().toString());
        } else if (orderDetailsScreen.selectedReason.trim().length() > 1) {
            dialog.cancel();
            orderDetailsScreen.submitFeedback(orderDetailsScreen.rating, orderDetailsScreen.selectedReason);
        } else {
            Toast.makeText(orderDetailsScreen.getContext(), "Please enter reason.", Toast.LENGTH_SHORT).show();
        }
    }
}
