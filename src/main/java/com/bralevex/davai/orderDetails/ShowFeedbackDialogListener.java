/*
 * Builds and shows the order-feedback dialog. It resets the screen's rating state, logs a rating
 * prompt and prefills stars and reason from any feedback the order already has. It then attaches
 * listeners that update or submit that state. The screen fields rating, selectedReason and
 * selectedReasonIndex are shared with RatingSubmitListener and the other listeners attached here,
 * so the reset must come before any prefill.
 */
package com.bralevex.davai.orderDetails;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;

import java.util.Arrays;

public final class ShowFeedbackDialogListener implements View.OnClickListener {
    public final OrderDetailsScreen screen;

    public ShowFeedbackDialogListener(OrderDetailsScreen orderDetailsScreen) {
        this.screen = orderDetailsScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OrderDetailsScreen orderDetailsScreen = this.screen;
        String orderNumber = orderDetailsScreen.orderNumber;
        // Clearing first means a dialog for an order with no saved feedback starts at rating 0,
        // which RatingSubmitListener rejects until a star is chosen.
        orderDetailsScreen.rating = 0.0f;
        orderDetailsScreen.selectedReason = "";
        orderDetailsScreen.selectedReasonIndex = 0;
        AnalyticsTracker analyticsTracker = orderDetailsScreen.analytics;
        orderDetailsScreen.getContext();
        analyticsTracker.trackRatingPrompt(DavaiApplication.preferences.getString("screens", ""), 0.0f, "", 2, orderNumber);
        Dialog dialog = new Dialog(orderDetailsScreen.getContext());
        // Feature 1 is Window.FEATURE_NO_TITLE and must be requested before setContentView. A
        // non-cancelable dialog ignores back presses and outside taps, so only the cancel and
        // confirm buttons close it.
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_lastorder_feedback);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.rating_bar);
        EditText editText = (EditText) dialog.findViewById(R.id.feedback_text);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.cancel);
        TextView confirmButton = (TextView) dialog.findViewById(R.id.confirm);
        TextView headingView = (TextView) dialog.findViewById(R.id.heading);
        LinearLayout mainLayout = (LinearLayout) dialog.findViewById(R.id.main_layout);
        TextView orderNoView = (TextView) dialog.findViewById(R.id.order_no);
        orderNoView.setVisibility(View.GONE);
        RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.rg_main);
        if (orderDetailsScreen.binding.order.getFeedback() != null) {
            ratingBar.setRating(orderDetailsScreen.binding.order.getFeedback().getRating());
            orderDetailsScreen.rating = orderDetailsScreen.binding.order.getFeedback().getRating();
            // Above 4 stars the reason section is hidden and the other heading is used; 4 or fewer
            // shows the section.
            if (orderDetailsScreen.rating > 4.0f) {
                headingView.setText(Html.fromHtml(orderDetailsScreen.getContext().getResources().getString(R.string.rating)));
                mainLayout.setVisibility(View.GONE);
            } else {
                headingView.setText(Html.fromHtml(orderDetailsScreen.getContext().getResources().getString(R.string.rating_heading2)));
                mainLayout.setVisibility(View.VISIBLE);
            }
            float rating = orderDetailsScreen.rating;
            // Reasons are prefilled for ratings above 0 and below 4.5. For example, a saved rating
            // of 3 whose reason equals reasons[1] checks rb_shipping and sets selectedReasonIndex
            // to 1.
            if (rating > 0.0f && rating < 4.5d) {
                int reasonIndex = Arrays.asList(orderDetailsScreen.reasons).indexOf(orderDetailsScreen.binding.order.getFeedback().getReason());
                orderDetailsScreen.selectedReason = orderDetailsScreen.binding.order.getFeedback().getReason();
                orderDetailsScreen.selectedReasonIndex = reasonIndex;
                if (reasonIndex == 0) {
                    radioGroup.check(R.id.rb_payment);
                } else if (reasonIndex == 1) {
                    radioGroup.check(R.id.rb_shipping);
                } else if (reasonIndex == 2) {
                    radioGroup.check(R.id.rb_qty);
                } else {
                    radioGroup.check(R.id.tv_other_reason);
                    editText.setVisibility(View.VISIBLE);
                    editText.setText(orderDetailsScreen.binding.order.getFeedback().getReason());
                }
            }
        }
        // These listeners are attached after the prefill, so the check() and setRating calls above
        // run before any of them is registered.
        radioGroup.setOnCheckedChangeListener(new ReasonSelectionListener(orderDetailsScreen, radioGroup, editText));
        cancelButton.setOnClickListener(new DialogDismissListener(orderDetailsScreen, dialog));
        confirmButton.setOnClickListener(new RatingSubmitListener(orderDetailsScreen, dialog, editText));
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(orderDetailsScreen, headingView, mainLayout));
        dialog.show();
    }
}
