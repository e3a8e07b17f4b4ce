/*
 * Opens the orders activity on the order details page for the order in a feedback prompt, passing
 * the prompt's order number as the orderNumber extra.
 */
package com.bralevex.davai.home;

import android.content.Intent;
import android.view.View;

import com.bralevex.davai.api.models.ApiResponse;
import com.bralevex.davai.myorders.MyOrdersActivity;

public final class OrderDetailsClickListener implements View.OnClickListener {
    public final HomeScreenUpdated screen;
    public final ApiResponse.FeedbackPrompt order;

    public OrderDetailsClickListener(HomeScreenUpdated screen, ApiResponse.FeedbackPrompt order) {
        this.screen = screen;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        intent = new Intent(screen.getContext(), MyOrdersActivity.class);
        intent.putExtra("page", "orderDetails");
        // The order number is read when the tap happens, not when the listener is built, so it
        // reflects the prompt object's state at that moment.
        intent.putExtra("orderNumber", order.getOrderNumber());
        screen.startActivity(intent);
    }
}
